/*
 * Holds one optional string with value equality, hashing and a printed form, using an opening text
 * the companion loads once.
 */
package app.graphql2

import app.codec.StringCodec

class StringValue2(
    val value: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValue2) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is the string's own hash, or 0 when value is null; equals treats two null
        // values as equal.
        var result = value?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder(toStringOpen)
        // A null value is appended as the text null.
        builder.append(value).append(')')
        return builder.toString()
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
