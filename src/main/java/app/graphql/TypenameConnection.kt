/*
 * Holds a typename with its pinotEntityConnection data and formats both as text with strings
 * loaded once in its companion.
 */
package app.graphql

data class TypenameConnection(val typename: String, val pinotEntityConnection: ItemListData) {
    override fun toString(): String {
        // Both fields are non-null, so the text is prefix, typename, separator, the connection's
        // own toString and a closing parenthesis.
        return StringBuilder(toStringPrefix).append(typename).append(toStringSeparator)
            .append(pinotEntityConnection).append(')').toString()
    }
    companion object {
        // Loads the decoded toString and parameter-name strings
        @JvmStatic
        fun initStrings(fallback: Boolean) {
            // With fallback true, the inner call loads the four strings and they are then assigned
            // again; with false, they are assigned once.
            if (fallback) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder2.decryptString("")
            connectionMessage = StringDecoder2.decryptString("")
            typenameMessage = StringDecoder2.decryptString("")
            toStringSeparator = StringDecoder2.decryptString("")
        }
        internal lateinit var toStringPrefix: String
        internal lateinit var typenameMessage: String
        internal lateinit var connectionMessage: String
        internal lateinit var toStringSeparator: String
        /**
         * Loading at companion init sets the fields that toString reads before any instance can be
         * formatted.
         */
        init {
            initStrings(false)
        }
    }
}
