/*
 * Immutable key description holding an id, a numeric version and an algorithm, compared by value
 * over all three fields. Its toString text comes from companion strings that initStrings fills
 * when the companion initialises, so the lateinit fields are already set before any instance can
 * print.
 */
package jwe

class KeyHeader(
    val keyId : String,
    val version : Int,
    val algorithm : String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyHeader) return false
        if (keyId != other.keyId) return false
        if (version != other.version) return false
        if (algorithm != other.algorithm) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields as equals, each time multiplying by 31, so equal headers
        // always hash equally.
        var result = keyId.hashCode()
        result = result * 31 + version.hashCode()
        result = result * 31 + algorithm.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder(toStringPrefix)
            .append(keyId)
            .append(toStringSeparator)
            .append(version)
            .append(toStringSuffix)
            .append(algorithm)
            .append(')')
            .toString()
    }

    companion object {
        lateinit var cParamName: String
        lateinit var aParamName: String
        lateinit var toStringPrefix: String
        lateinit var toStringSeparator: String
        lateinit var toStringSuffix: String

        init {
            initStrings(false)
        }

        fun initStrings(force: Boolean = false) {
            // When force is set, the default call first runs the same assignments, then they run
            // again here, reassigning identical decoded values.
            if (force) initStrings()

            cParamName = Token.decodeString("")

            aParamName = Token.decodeString("")

            toStringPrefix = Token.decodeString("")

            toStringSeparator = Token.decodeString("")

            toStringSuffix = Token.decodeString("")
        }
    }
}
