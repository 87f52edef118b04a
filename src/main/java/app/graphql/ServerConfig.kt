/*
 * Holds an optional url and key pair, compared, hashed and printed by value, with its text pieces
 * loaded from m0_2.kqA when the class initializes.
 */
package app.graphql

import app.codec.StringCodec

class ServerConfig(val url: String?, val key: String?) {
    companion object {
        private var toStringSeparator: String = ""
        private var toStringPrefix: String = ""

        init {
            loadStrings(false)
        }

        // Decodes the string constants of this class.
        @JvmStatic
        fun loadStrings(reload: Boolean) {
            if (reload) {
                loadStrings(false)
            }
            toStringSeparator = m0_2.kqA("")
            toStringPrefix = m0_2.kqA("")
        }
    }

    /**
     * Both fields are nullable; two null urls or two null keys count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ServerConfig) {
            return false
        }
        val that: ServerConfig = other
        if (this.url != that.url) {
            return false
        }
        if (this.key != that.key) {
            return false
        }
        return true
    }

    /**
     * Null fields count as 0, so url null and key null hash to 0. If key hashed to 5 and url were
     * null, the result would be 0*31+5=5.
     */
    override fun hashCode(): Int {
        val i: Int = (this.url?.hashCode() ?: 0) * 31
        
        return i + (this.key?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // StringCodec.appendChar receives the builder after the url and separator, and adds the
        // key and the closing ')'.
        return StringCodec.appendChar(StringBuilder(toStringPrefix).append(this.url).append(toStringSeparator), this.key, ')')
    }
}
