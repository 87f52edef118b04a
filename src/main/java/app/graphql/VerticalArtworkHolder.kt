/*
 * Wraps an optional TypedImage. toString prints it after a decoded prefix.
 */
package app.graphql

data class VerticalArtworkHolder(
        val artwork: TypedImage?
) {
    /**
     * A null artwork prints as "null" between the prefix and ')'.
     */
    override fun toString(): String = StringBuilder(toStringPrefix).append(artwork).append(')').toString()

    companion object {
        private lateinit var toStringPrefix: String

        init {
            initStrings()
        }

        // Decodes the string constants of this class.
        @JvmStatic
        fun initStrings(self: Boolean = false) {
            if (self) initStrings()

            toStringPrefix = StringValueAdapter.decryptString("")
        }
    }
}
