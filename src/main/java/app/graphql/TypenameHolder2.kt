/*
 * Wraps a single type name. toString puts a decoded prefix before the name and a closing ')' after
 * it.
 */
package app.graphql

data class TypenameHolder2(
    val typename: String
) {
    /**
     * The prefix is assigned in the companion's init, which runs before any instance exists.
     */
    override fun toString(): String = StringBuilder(toStringPrefix).append(typename).append(')').toString()

    companion object {
        private lateinit var typenameMessage: String

        private lateinit var toStringPrefix: String

        init {
            initStrings()
        }

        // Decodes the string constants of this class.
        @JvmStatic
        fun initStrings(self: Boolean = false) {
            if (self) initStrings()

            typenameMessage = StringValueAdapter.decryptString("")

            toStringPrefix = StringValueAdapter.decryptString("")
        }
    }
}
