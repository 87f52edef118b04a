/*
 * Holds one base64 string as a value object. Equality and hash follow only that string, and
 * toString prints a decoded prefix, the string and a closing parenthesis.
 */
package app.graphql

import app.codec.StringCodec

class EncodedData(val base64Data: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EncodedData) return false

        if (base64Data != other.base64Data) return false

        return true
    }

    override fun hashCode(): Int {
        return base64Data.hashCode()
    }

    override fun toString(): String {
        return buildString {
            append(prefix)
            append(base64Data)
            append(')')
        }
    }

    companion object {
        /**
         * Set by the companion init before any toString can read it; calling initStrings(true)
         * just performs the same assignment twice.
         */
        private lateinit var prefix: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(repeat: Boolean) {
            if (repeat) {
                initStrings(false)
            }
            prefix = StringCodec.decode("")
        }
    }
}
