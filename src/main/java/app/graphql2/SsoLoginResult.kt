/*
 * Holds a GraphQL typename with an optional success AccountData2 and an optional failure
 * ErrorDetails2, and compares, hashes and prints all three. Nothing in the class prevents both
 * results, or neither, from being set. toString reads text pieces that the companion stores in
 * static fields when the class loads.
 */
package app.graphql2

class SsoLoginResult(typename: String, success: AccountData2?, failure: ErrorDetails2?) {
    val failure: ErrorDetails2? = failure
    val success: AccountData2? = success
    val typename: String = typename

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SsoLoginResult) return false
        if (typename != other.typename) return false
        if (success != other.success) return false
        if (failure != other.failure) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + (success?.hashCode() ?: 0)
        // For example, a typename hash of 2, a success hash of 3 and a null failure give
        // (31*2+3)*31+0 = 2015.
        result = 31 * result + (failure?.hashCode() ?: 0)
        return result
    }

    /**
     * A null success or failure prints as the text null.
     */
    override fun toString(): String = "$toStringPrefix$typename$toStringSeparator1$success$toStringSeparator2$failure)"

    companion object {
        private var toStringPrefix: String? = null
        private var toStringSeparator1: String? = null
        private var toStringSeparator2: String? = null
        private var nullCheckMessage: String? = null

        init {
            initStrings(false)
        }

        // Decodes the strings used by toString() and the parameter check.
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder3.decodeString("")
            nullCheckMessage = StringDecoder3.decodeString("")
            toStringSeparator2 = StringDecoder3.decodeString("")
            toStringSeparator1 = StringDecoder3.decodeString("")
        }
    }
}
