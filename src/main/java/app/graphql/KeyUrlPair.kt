/*
 * Holds an optional key and URL and renders them as text with prefix and separator strings loaded
 * in its companion.
 */
package app.graphql

import app.codec.StringCodec

data class KeyUrlPair(val key: String?, val url: String?) {
    override fun toString(): String {
        // Both values may be null and are appended as they are; StringCodec.appendChar receives
        // the builder, url and ')' to finish the text.
        return StringCodec.appendChar(StringBuilder(toStringPrefix).append(key).append(toStringSeparator),
            url, ')')
    }
    companion object {
        // Loads the decoded toString strings
        @JvmStatic
        fun initStrings(fallback: Boolean) {
            if (fallback) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder2.decryptString("")
            toStringSeparator = StringDecoder2.decryptString("")
        }
        internal lateinit var toStringPrefix: String
        internal lateinit var toStringSeparator: String
        init {
            initStrings(false)
        }
    }
}
