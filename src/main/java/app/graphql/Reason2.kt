/*
 * Value type around one optional reason string. Equality and hash follow that string, and toString
 * prints it between a decoded prefix and a closing parenthesis.
 */
package app.graphql

import app.codec.StringCodec

class Reason2(val reason: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Reason2) return false

        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        // A null reason hashes to 0; equal strings hash alike, which matches equals.
        return reason?.hashCode() ?: 0
    }

    override fun toString(): String {
        return buildString {
            append(prefix)
            append(reason)
            append(')')
        }
    }

    companion object {
        private lateinit var prefix: String

        init {
            initPrefix(false)
        }

        @JvmStatic
        fun initPrefix(repeat: Boolean) {
            if (repeat) {
                initPrefix(false)
            }
            prefix = StringCodec.decode("")
        }
    }
}
