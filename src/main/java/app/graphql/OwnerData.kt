/*
 * Value holder for two optional strings, text and evidenceKey, with field-wise equality and a
 * toString built from a prefix and suffix set when the companion initialises.
 */
package app.graphql

class OwnerData(
    val text: String?,
    val evidenceKey: String?,
) {
    companion object {
        private lateinit var toStringPrefix: String
        private lateinit var toStringSuffix: String

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) initStrings(false)
            toStringPrefix = StringDecoder2.decryptString("")
            toStringSuffix = StringDecoder2.decryptString("")
        }

        init {
            initStrings(reinit = false)
        }
    }

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OwnerData) return false

        if (text != other.text) return false
        if (evidenceKey != other.evidenceKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        // Combines the two hashes with a multiplier of 31 and uses 0 for null: a null text and an
        // evidenceKey hashing to 5 give 31 * 0 + 5 = 5.
        result = 31 * result + (evidenceKey?.hashCode() ?: 0)
        return result
    }

    /**
     * Output is the prefix, text, suffix and evidenceKey, then a closing parenthesis.
     */
    override fun toString(): String = (StringBuilder(toStringPrefix).append(text).append(toStringSuffix)).append(evidenceKey).append(')').toString()
}
