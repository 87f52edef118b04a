/*
 * Wraps the single optional ssoLogin result of a mutation as Mutation.Data, with equality, hash
 * and string form all taken from that one field.
 */
package app.graphql2

import app.codec.StringCodec
import com.apollographql.apollo3.api.Mutation

class SsoLoginData(val ssoLogin: SsoLoginResult?) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SsoLoginData) return false

        if (ssoLogin != other.ssoLogin) return false

        return true
    }

    override fun hashCode(): Int {
        // A null result gives a hash of 0, the same for every empty instance.
        var result = ssoLogin?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        // A null result prints as null between the opening text and the closing parenthesis.
        return StringBuilder(toStringOpen).append(ssoLogin).append(')').toString()
    }

    companion object {
        internal lateinit var toStringOpen: String

        init {
            initStrings(false)
        }

        // Loads the text used by toString.
        @JvmStatic
        fun initStrings(again: Boolean) {
            if (again) {
                initStrings(false)
            }
            toStringOpen = StringCodec.decode("")
        }
    }
}
