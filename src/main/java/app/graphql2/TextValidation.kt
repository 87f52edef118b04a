/*
 * Holds optional text rules: a minimum length, a maximum length and a validation pattern, each of
 * which may be null. The class only stores, compares, hashes and prints them and applies none of
 * the rules itself. toString reads static text pieces that the companion fills when the class
 * loads.
 */
package app.graphql2

import app.codec.StringCodec

class TextValidation(minLength: Int?, maxLength: Int?, validationPattern: String?) {
    val maxLength: Int? = maxLength
    val minLength: Int? = minLength
    val validationPattern: String? = validationPattern

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextValidation) return false
        if (minLength != other.minLength) return false
        if (maxLength != other.maxLength) return false
        if (validationPattern != other.validationPattern) return false
        return true
    }

    override fun hashCode(): Int {
        // A null minLength starts the hash at 0. For example, a minimum of 1, a maximum of 10 and
        // no pattern give (31*1+10)*31+0 = 1271.
        var result = minLength?.hashCode() ?: 0
        result = 31 * result + (maxLength?.hashCode() ?: 0)
        result = 31 * result + (validationPattern?.hashCode() ?: 0)
        return result
    }

    /**
     * toStringSuffix sits between the two lengths and toStringSeparator comes after maxLength,
     * whatever their names suggest. The pattern and the closing ')' are appended by
     * StringCodec.appendChar.
     */
    override fun toString(): String = StringCodec.appendChar(StringBuilder(toStringPrefix)
        .append(minLength)
        .append(toStringSuffix)
        .append(maxLength)
        .append(toStringSeparator), validationPattern, ')')

    companion object {
        private var toStringPrefix: String? = null
        private var toStringSeparator: String? = null
        private var toStringSuffix: String? = null

        init {
            initStrings(false)
        }

        // Decodes the strings used by toString().
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder3.decodeString("")
            toStringSeparator = StringDecoder3.decodeString("")
            toStringSuffix = StringDecoder3.decodeString("")
        }
    }
}
