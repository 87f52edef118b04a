/*
 * Holds one page of a paged result, made of a total count, an edge list that may be null and the
 * page info. Its toString builds text from label strings kept in the companion object. The
 * companion's init block fills those labels in when the class is loaded.
 */
package app.graphql

data class Connection(
    val totalCount: Int,
    val edges: List<CursorNode>?,
    val pageInfo: PageInfo2,
) {
    /**
     * Appends labels and values in a fixed order and ends with ')'; a null edges list appends as
     * "null".
     */
    override fun toString(): String {
        return StringBuilder(toStringStart).append(totalCount).append(toStringTotalLabel).append(edges)
            .append(toStringEnd).append(pageInfo).append(')').toString()
    }

    // Texts used by toString, set up when the class is loaded
    companion object {
        lateinit var toStringStart: String
        lateinit var toStringTotalLabel: String
        lateinit var toStringEnd: String
        lateinit var pageInfoMessage: String

        @JvmStatic
        fun initStrings(obfuscating: Boolean) {
            // When true, the nested call with false sets every label once, and then this call sets
            // them all again.
            if (obfuscating) {
                initStrings(false)
            }
            toStringStart = StringDecoder2.decryptString("")
            toStringTotalLabel = StringDecoder2.decryptString("")
            pageInfoMessage = StringDecoder2.decryptString("")
            toStringEnd = StringDecoder2.decryptString("")
        }

        /**
         * Runs when the companion is loaded, so the lateinit labels are set before toString can
         * read them.
         */
        init {
            initStrings(false)
        }
    }
}
