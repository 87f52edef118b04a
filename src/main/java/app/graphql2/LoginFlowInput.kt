/*
 * Holds the settings of one login flow: a required flow key and three optional parts for captcha
 * configuration, login ID validation and password constraints. equals, hashCode and toString all
 * walk the four fields in the same order, which keeps hashCode consistent with equals.
 */
package app.graphql2

import app.codec.StringCodec

class LoginFlowInput(
    val flowKey: String,
    val recaptchaConfiguration: CaptchaConfig?,
    val userLoginId: TextValidation?,
    val password: TextConstraints?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginFlowInput) return false

        if (flowKey != other.flowKey) return false
        if (recaptchaConfiguration != other.recaptchaConfiguration) return false
        if (userLoginId != other.userLoginId) return false
        if (password != other.password) return false

        return true
    }

    override fun hashCode(): Int {
        var result = flowKey.hashCode()
        // Each null optional field adds 0. With only flowKey set, hashing to k, the result is
        // 31*31*31*k; for example, k = 1 gives 29791.
        result = 31 * result + (recaptchaConfiguration?.hashCode() ?: 0)
        result = 31 * result + (userLoginId?.hashCode() ?: 0)
        result = 31 * result + (password?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder(toStringOpen)
        builder.append(flowKey)
        // Three separate separator texts are used, one before each optional field, and initStrings
        // loads each of them.
        builder.append(toStringSepA)
        builder.append(recaptchaConfiguration)
        builder.append(toStringSepB)
        builder.append(userLoginId)
        builder.append(toStringSepC)
        builder.append(password)
        builder.append(')')
        return builder.toString()
    }

    companion object {
        internal lateinit var toStringOpen: String

        internal lateinit var flowKeyNullMessage: String

        internal lateinit var toStringSepA: String

        internal lateinit var toStringSepB: String

        internal lateinit var toStringSepC: String

        /**
         * This runs when the class is initialized, so every text toString reads is already set;
         * the null-message field is loaded alongside them.
         */
        init {
            initStrings(false)
        }

        // Loads the texts used by toString and the null checks.
        @JvmStatic
        fun initStrings(again: Boolean) {
            if (again) {
                initStrings(false)
            }
            toStringOpen = StringCodec.decode("")
            flowKeyNullMessage = StringCodec.decode("")
            toStringSepA = StringCodec.decode("")
            toStringSepB = StringCodec.decode("")
            toStringSepC = StringCodec.decode("")
        }
    }
}
