/*
 * Pairs a type name with an ItemListData connection. toString joins them between a prefix and a
 * separator that the companion decodes once.
 */
package app.graphql

data class EntityConnectionFragment(
        val typename: String,
        val entityConnection: ItemListData
) {
    override fun toString(): String = StringBuilder(toStringPrefix).append(typename).append(toStringSeparator).append(
            entityConnection).append(')').toString()

    companion object {
        private lateinit var typenameMessage: String

        private lateinit var toStringPrefix: String

        private lateinit var entityConnectionMessage: String

        private lateinit var toStringSeparator: String

        // The companion's init runs before any instance exists, so toString never reads an
        // unassigned lateinit field.
        init {
            initStrings()
        }

        // Decodes the string constants of this class.
        @JvmStatic
        fun initStrings(self: Boolean = false) {
            if (self) initStrings()

            typenameMessage = StringValueAdapter.decryptString("")

            toStringPrefix = StringValueAdapter.decryptString("")

            entityConnectionMessage = StringValueAdapter.decryptString("")

            toStringSeparator = StringValueAdapter.decryptString("")
        }
    }
}
