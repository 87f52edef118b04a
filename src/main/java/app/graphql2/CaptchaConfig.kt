/*
 * Holds a captcha site key and a timeout in milliseconds as a value with field-based equals and
 * hashCode. Its companion fills static text pieces when the class loads, and toString reads them
 * on every call.
 */
package app.graphql2

import app.gamesdk.util.XorStrings

class CaptchaConfig(siteKey: String, timeoutMs: Int) {
    val siteKey: String = siteKey
    val timeoutMs: Int = timeoutMs

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CaptchaConfig) return false
        if (siteKey != other.siteKey) return false
        if (timeoutMs != other.timeoutMs) return false
        return true
    }

    override fun hashCode(): Int {
        var result = siteKey.hashCode()
        // Uses the usual 31-multiplier combination; for example, a key hash of 7 and a timeout of
        // 5000 give 31*7+5000 = 5217.
        result = 31 * result + timeoutMs.hashCode()
        return result
    }

    /**
     * Builds the prefix, the key and the suffix, then passes the builder, the timeout and ')' to
     * XorStrings.appendIntChar and converts its result to a String.
     */
    override fun toString(): String = XorStrings.appendIntChar(StringBuilder(toStringPrefix).append(siteKey).append(toStringSuffix), timeoutMs, ')').toString()

    companion object {
        private var nullCheckMessage: String? = null
        private var toStringPrefix: String? = null
        private var toStringSuffix: String? = null

        // Runs once when the class loads, so the static strings are set before any instance's
        // toString reads them.
        init {
            initStrings(false)
        }

        // Decodes the strings used by toString() and the parameter check.
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            nullCheckMessage = StringDecoder3.decodeString("")
            toStringPrefix = StringDecoder3.decodeString("")
            toStringSuffix = StringDecoder3.decodeString("")
        }
    }
}
