/*
 * Records a handle together with an Int count of milliseconds after which the next attempt is
 * available, and gives the pair value equality, a hash and a printable form.
 */
package app.graphql2

import app.codec.StringCodec

class RateLimitInfo(val handle: String, val nextAvailableAfterMillis: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RateLimitInfo) return false

        if (handle != other.handle) return false
        if (nextAvailableAfterMillis != other.nextAvailableAfterMillis) return false

        return true
    }

    override fun hashCode(): Int {
        var result = handle.hashCode()
        // Int.hashCode is the value itself. For example, a handle hash of 97 and 5 ms gives
        // 31*97+5 = 3012.
        result = 31 * result + nextAvailableAfterMillis.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder(toStringOpen)
        builder.append(handle)
        builder.append(toStringSeparator)
        // The millisecond count is appended as plain decimal digits.
        builder.append(nextAvailableAfterMillis)
        builder.append(')')
        return builder.toString()
    }

    companion object {
        internal lateinit var toStringOpen: String

        internal lateinit var handleNullMessage: String

        internal lateinit var toStringSeparator: String

        init {
            initStrings(false)
        }

        // Loads the texts used by toString and the null checks.
        @JvmStatic
        fun initStrings(again: Boolean) {
            if (again) {
                initStrings(false)
            }
            // The order of these assignments does not matter: each field is set independently, and
            // all three are set before the method returns.
            toStringSeparator = StringCodec.decode("")
            toStringOpen = StringCodec.decode("")
            handleNullMessage = StringCodec.decode("")
        }
    }
}
