package app.graphql.input

class NamedStringPair(
    val name: String,
    val value: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NamedStringPair) return false
        if (name != other.name) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String = StringBuilder(prefix).append(name).append(separator).append(value).append(')').toString()

    private companion object {
        private var prefix: String = StringDecoder.decode("")
        private var separator: String = StringDecoder.decode("")
    }
}
