/*
 * Pairs a type name with a TitleData fragment. toString joins them between a prefix and a
 * separator that the companion decodes once when it is initialised.
 */
package app.graphql

data class PageTrackingInfoFragment(
        val __typename: String,
        val fragment: TitleData
) {
    /**
     * Output has the form prefix, __typename, separator, fragment's own toString, then ')'.
     */
    override fun toString(): String = StringBuilder(toStringPrefix).append(__typename).append(toStringSeparator).append(fragment).append(')').toString()

    companion object {
        private lateinit var fragmentMessage: String

        private lateinit var toStringSeparator: String

        private lateinit var toStringPrefix: String

        private lateinit var typenameMessage: String

        init {
            initStrings()
        }

        // Decodes the string constants of this class.
        @JvmStatic
        fun initStrings(self: Boolean = false) {
            if (self) initStrings()

            fragmentMessage = StringValueAdapter.decryptString("")

            toStringSeparator = StringValueAdapter.decryptString("")

            toStringPrefix = StringValueAdapter.decryptString("")

            typenameMessage = StringValueAdapter.decryptString("")
        }
    }
}
