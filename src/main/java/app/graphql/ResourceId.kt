/*
 * Data class for an id with an optional package name. toString renders idPrefix, the id, idSuffix,
 * the package name and a closing parenthesis, so a null package name shows as null. The companion
 * fills these labels once when the class loads.
 */
package app.graphql

data class ResourceId(val id: String, val packageName: String?) {
    override fun toString(): String = StringBuilder()
            .append(idPrefix)
            .append(id)
            .append(idSuffix)
            .append(packageName)
            .append(')')
            .toString()

    companion object {
        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(s: Boolean) {
            if (s) initStrings(false)
            idPrefix = StringValueAdapter.decryptString("")
            idLabel = StringValueAdapter.decryptString("")
            idSuffix = StringValueAdapter.decryptString("")
        }

        lateinit var idLabel: String
        lateinit var idPrefix: String
        lateinit var idSuffix: String

    }
}
