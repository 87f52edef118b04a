/*
 * Describes a country entry with an optional phone code prefix, a required code and an optional
 * name wrapped in StringValue. equals compares all three fields. hashCode folds them with 31,
 * using 0 for nulls. toString places them between decoded separators.
 */
package app.graphql2

class PhoneCountry(
    val phoneCodePrefix: String?,
    val code: String,
    val name: StringValue?
) {
    companion object {
        private val separatorText = StringDecoder.decode("")
        private val codeNullMessage = StringDecoder.decode("")
        private val prefixText = StringDecoder.decode("")
        private val separatorText2 = StringDecoder.decode("")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneCountry) return false
        if (phoneCodePrefix != other.phoneCodePrefix) return false
        if (code != other.code) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        var result = phoneCodePrefix?.hashCode() ?: 0
        // Example: with a null prefix and a null name, the steps give 0*31 + code.hashCode(), then
        // that times 31 plus 0. The result is code.hashCode()*31.
        result = 31 * result + code.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    /**
     * A null prefix or a null name prints as "null".
     */
    override fun toString(): String = prefixText + phoneCodePrefix + separatorText + code + separatorText2 + name + ')'
}
