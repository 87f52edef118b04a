/*
 * Wraps a single string id as a value whose equality and hash are those of the id. The companion
 * fills the toString prefix once when the class loads, and toString reads it from a static field.
 */
package app.graphql2

import app.codec.StringCodec

class IdWrapper(id: String) {
    val id: String = id

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is IdWrapper) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        // StringCodec.appendChar receives the builder, the id and ')', and its result is returned
        // directly as the String.
        return StringCodec.appendChar(StringBuilder(toStringPrefix), id, ')')
    }

    companion object {
        private var nullCheckMessage: String? = null
        private var toStringPrefix: String? = null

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
        }
    }
}
