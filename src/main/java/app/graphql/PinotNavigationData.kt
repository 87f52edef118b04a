/*
 * Holds a navigation result made of a type name and two optional action branches, with value
 * equality, a matching hash and a text form. The companion's init block runs initStrings when the
 * class loads. This sets the separators and prefix used by toString before any instance can print.
 */
package app.graphql

class PinotNavigationData(
    val typename: String,
    val onPinotNavigateToAppStoreAction: PackageRef?,
    val onPinotNavigateToNetflixAppAction: NodeTypename?
) {
    companion object {
        init {
            initStrings(false)
        }

        lateinit var separatorAfterTypename: String
        lateinit var separatorAfterAppStore: String
        lateinit var nullMessage: String
        lateinit var toStringPrefix: String

        // Passing true runs the setup twice.
        @JvmStatic
        fun initStrings(forceDecrypt: Boolean) {
            if (forceDecrypt) {
                initStrings(false)
            }
            separatorAfterTypename = StringValueAdapter.decryptString("")
            separatorAfterAppStore = StringValueAdapter.decryptString("")
            nullMessage = StringValueAdapter.decryptString("")
            toStringPrefix = StringValueAdapter.decryptString("")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinotNavigationData) return false

        if (this.typename != other.typename) return false
        // Actions are compared with their own equals; two null actions count as equal.
        if (this.onPinotNavigateToAppStoreAction != other.onPinotNavigateToAppStoreAction) return false
        if (this.onPinotNavigateToNetflixAppAction != other.onPinotNavigateToNetflixAppAction) return false

        return true
    }

    override fun hashCode(): Int {
        // With both actions null the hash is typename.hashCode() * 961, because each null field
        // contributes 0 after the multiply by 31.
        var result = typename.hashCode()
        result = 31 * result + (onPinotNavigateToAppStoreAction?.hashCode() ?: 0)
        result = 31 * result + (onPinotNavigateToNetflixAppAction?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The output is the prefix, then typename, separatorAfterTypename, the app-store action,
        // separatorAfterAppStore and the other action, then ')'. A null action appends "null", as
        // StringBuilder does for null objects.
        return StringBuilder()
            .append(toStringPrefix)
            .append(typename)
            .append(separatorAfterTypename)
            .append(onPinotNavigateToAppStoreAction)
            .append(separatorAfterAppStore)
            .append(onPinotNavigateToNetflixAppAction)
            .append(')')
            .toString()
    }
}
