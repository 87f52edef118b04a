/*
 * Pairs a type name with an integer video id. toString joins them between strings decoded once by
 * the companion.
 */
package app.graphql

data class VideoRef(
        val typename: String,
        val videoId: Int
) {
    /**
     * videoId is appended as decimal text, so an id of 42 appears as 42 before the closing ')'.
     */
    override fun toString(): String = StringBuilder(toStringPrefix).append(typename).append(sepAfterTypename).append(videoId).append(')').toString()

    companion object {
        private lateinit var sepAfterTypename: String

        private lateinit var toStringPrefix: String

        private lateinit var typenameMessage: String

        init {
            initStrings()
        }

        // Decodes the string constants of this class.
        @JvmStatic
        fun initStrings(self: Boolean = false) {
            if (self) initStrings()

            sepAfterTypename = StringValueAdapter.decryptString("")

            toStringPrefix = StringValueAdapter.decryptString("")

            typenameMessage = StringValueAdapter.decryptString("")
        }
    }
}
