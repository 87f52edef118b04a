/*
 * Wraps one hidden flag; toString gives the companion prefix, true or false, and a closing
 * parenthesis.
 */
package app.graphql

data class HiddenFlag(val hidden: Boolean) {
    override fun toString(): String {
        return StringBuilder(toStringPrefix).append(hidden).append(')').toString()
    }
    companion object {
        // Loads the decoded toString string
        @JvmStatic
        fun initStrings(fallback: Boolean) {
            if (fallback) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder2.decryptString("")
        }
        internal lateinit var toStringPrefix: String
        /**
         * The companion init loads the prefix once, so toString finds it already set.
         */
        init {
            initStrings(false)
        }
    }
}
