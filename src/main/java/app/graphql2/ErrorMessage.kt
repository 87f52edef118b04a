/*
 * Carries a single message string with value equality, a hash equal to the message's own hash, and
 * a toString built from an opening text that the companion loads once.
 */
package app.graphql2

import app.codec.StringCodec

class ErrorMessage(val message: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorMessage) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder(toStringOpen)
        // The closing parenthesis is appended directly rather than loaded, so only the opening
        // text depends on initStrings.
        builder.append(message).append(')')
        return builder.toString()
    }

    companion object {
        internal lateinit var toStringOpen: String

        internal lateinit var nullMessageText: String

        init {
            initStrings(false)
        }

        // Loads the texts used by toString and the null checks.
        @JvmStatic
        fun initStrings(again: Boolean) {
            if (again) {
                initStrings(false)
            }
            nullMessageText = StringCodec.decode("")
            toStringOpen = StringCodec.decode("")
        }
    }
}
