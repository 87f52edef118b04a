/*
 * Response data for a mutation whose single field is an optional SsoTokenResult. Equality and
 * hashing follow that field, with null hashing to 0. toString prints the field after a decoded
 * prefix that is set when the class is initialized.
 */
package app.graphql2

import com.apollographql.apollo3.api.Mutation

class RenewSsoTokenMutationData(
    val renewSSOToken: SsoTokenResult?
) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenewSsoTokenMutationData) return false
        if (this.renewSSOToken != other.renewSSOToken) return false
        return true
    }

    override fun hashCode(): Int {
        var result = renewSSOToken?.hashCode() ?: 0
        return result
    }

    override fun toString(): String =
        StringBuilder(toStringPrefix)
            .append(renewSSOToken)
            .append(')')
            .toString()

    companion object {
        private lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        fun initStrings(strings_initialized: Boolean) {
            if (strings_initialized) initStrings(false)
            // This is assigned during companion initialization, so it is set before toString on
            // any instance reads it.
            toStringPrefix = UserProfile2.decodeString("")
        }

    }
}
