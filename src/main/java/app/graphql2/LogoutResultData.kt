/*
 * Holds a __typename plus two optional branches: a MessageError success branch and a ReasonNode
 * failure branch, compared field by field. The hash folds the three fields in constructor order,
 * multiplying by 31 at each step. toString joins the fields with a decoded prefix and two
 * separators, all set when the class is initialized.
 */
package app.graphql2

class LogoutResultData(
    val typename: String,
    val onNGPLogoutSuccess: MessageError?,
    val onNGPLogoutFailure: ReasonNode?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogoutResultData) return false
        if (this.typename != other.typename) return false
        if (this.onNGPLogoutSuccess != other.onNGPLogoutSuccess) return false
        if (this.onNGPLogoutFailure != other.onNGPLogoutFailure) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + (onNGPLogoutSuccess?.hashCode() ?: 0)
        // For example, a typename hash t with both branches null gives 31 * (31 * t + 0) + 0 = 961
        // * t.
        result = 31 * result + (onNGPLogoutFailure?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        StringBuilder(toStringPrefix)
            .append(typename).append(toStringSeparatorOne)
            .append(onNGPLogoutSuccess).append(toStringSeparatorTwo)
            .append(onNGPLogoutFailure)
            .append(')')
            .toString()

    companion object {
        private lateinit var toStringPrefix: String

        private lateinit var toStringSeparatorOne: String

        private lateinit var typenameParamName: String

        private lateinit var toStringSeparatorTwo: String

        init {
            initStrings(false)
        }

        fun initStrings(strings_initialized: Boolean) {
            // A true argument makes the whole assignment run twice, once inside the nested false
            // call and once here.
            if (strings_initialized) initStrings(false)
            toStringPrefix = UserProfile2.decodeString("")
            toStringSeparatorOne = UserProfile2.decodeString("")
            typenameParamName = UserProfile2.decodeString("")
            toStringSeparatorTwo = UserProfile2.decodeString("")
        }

    }
}
