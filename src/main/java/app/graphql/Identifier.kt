/*
 * Wraps a single non-null id string as a value: equals, hashCode and toString all reduce to that
 * id. toString puts a companion prefix, set when the class loads, before the id and adds a closing
 * parenthesis.
 */
package app.graphql

import app.codec.StringCodec

class Identifier(
    val id: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Identifier) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Reuses the string's own hash, so equal ids always give equal hashes, as equals requires.
        return id.hashCode()
    }

    override fun toString(): String {
        return StringBuilder(toStringPrefix).append(id).append(')').toString()
    }

    companion object {
        lateinit var toStringPrefix: String

        lateinit var nullMessage: String

        init {
            initStrings(false)
        }

        /**
         * Decodes the strings used by toString and the null check messages.
         */
        @JvmStatic
        fun initStrings(startCall: Boolean) {
            // With true, the assignments run once through the nested call and again here; the
            // final field values are the same either way.
            if (startCall) {
                initStrings(false)
            }
            nullMessage = StringCodec.decode("")
            toStringPrefix = StringCodec.decode("")
        }
    }
}
