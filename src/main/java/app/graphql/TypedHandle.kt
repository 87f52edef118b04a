/*
 * Pairs a required type name with an optional FullHandle and gives the pair value equality,
 * hashing and a readable form. Its text pieces are loaded from m0_2.kqA when the class
 * initializes.
 */
package app.graphql

import app.graphql2.FullHandle

class TypedHandle(val typename: String, val handle: FullHandle?) {
    companion object {
        private var toStringSeparator: String = ""
        private var toStringPrefix: String = ""
        private var nullMessage: String = ""

        init {
            loadStrings(false)
        }

        // Decodes the string constants of this class.
        @JvmStatic
        fun loadStrings(reload: Boolean) {
            if (reload) {
                loadStrings(false)
            }
            // toString reads only toStringPrefix and toStringSeparator; nullMessage is assigned
            // here but not read in this class.
            toStringPrefix = m0_2.kqA("")
            nullMessage = m0_2.kqA("")
            toStringSeparator = m0_2.kqA("")
        }
    }

    /**
     * Equality needs the same type name and an equal handle; a null handle matches only another
     * null handle.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TypedHandle) {
            return false
        }
        val that: TypedHandle = other
        if (this.typename != that.typename) {
            return false
        }
        if (this.handle != that.handle) {
            return false
        }
        return true
    }

    /**
     * The type name's hash is scaled by 31 and the handle's hash is added, with 0 when the handle
     * is null, so a null handle gives typename.hashCode()*31.
     */
    override fun hashCode(): Int {
        val i: Int = this.typename.hashCode() * 31
        
        return i + (this.handle?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // A null handle appears as the text null, and the output always ends with ')'.
        val sb: StringBuilder = StringBuilder(toStringPrefix).append(this.typename).append(toStringSeparator)
        val sb2: StringBuilder = sb.append(this.handle).append(')')
        return sb2.toString()
    }
}
