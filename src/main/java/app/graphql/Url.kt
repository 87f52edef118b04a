/*
 * Wraps one optional url string as a value: equality, hash and text form all come from that string
 * alone. toString puts a companion prefix before it, and the prefix is set when the class loads.
 */
package app.graphql

import app.codec.StringCodec

class Url(
    val url: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Url) return false

        // The comparison is null-aware, so two instances with null urls are equal.
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // A null url hashes to 0, which keeps it consistent with equals.
        return url?.hashCode() ?: 0
    }

    override fun toString(): String {
        // A null url prints as the text null.
        return StringBuilder(toStringPrefix).append(url).append(')').toString()
    }

    companion object {
        lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        /**
         * Decodes the string used by toString.
         */
        @JvmStatic
        fun initStrings(startCall: Boolean) {
            // true makes the nested call assign the prefix, then assigns it again.
            if (startCall) {
                initStrings(false)
            }
            toStringPrefix = StringCodec.decode("")
        }
    }
}
