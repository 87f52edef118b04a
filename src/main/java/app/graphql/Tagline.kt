/*
 * Value type around one optional tagline. Equality and hash follow that string, and toString
 * prints it between a decoded prefix and a closing parenthesis.
 */
package app.graphql

import app.codec.StringCodec

class Tagline(val tagline: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Tagline) return false

        if (tagline != other.tagline) return false

        return true
    }

    override fun hashCode(): Int {
        // A null tagline hashes to 0, so two null taglines compare and hash alike.
        return tagline?.hashCode() ?: 0
    }

    override fun toString(): String {
        return buildString {
            append(prefix)
            append(tagline)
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
