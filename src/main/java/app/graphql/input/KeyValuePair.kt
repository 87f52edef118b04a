/*
 * Holds two strings as an ordered pair; equality, hash and text form are each built from both
 * strings in order.
 */
package app.graphql.input

class KeyValuePair(val first: String, val second: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyValuePair) return false
        return first == other.first && second == other.second
    }

    override fun hashCode(): Int {
        var result = 0
        // The result is 31 * first.hashCode() + second.hashCode(), so ("a", "b") hashes to
        // 31*97+98 = 3105 and ("b", "a") to 3135.
        result = 31 * result + first.hashCode()
        result = 31 * result + second.hashCode()
        return result
    }

    override fun toString(): String = StringBuilder(prefix).append(first).append(separator).append(second).append(')').toString()

    private companion object {
        private var prefix: String = StringDecoder.decode("")
        private var separator: String = StringDecoder.decode("")
    }
}
