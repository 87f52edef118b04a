/*
 * Carries only a type name, so two instances are equal exactly when their type names match, and
 * the hash is that string's own hash. The companion decodes its labels at class load.
 */
package app.graphql

class LeaderboardPreviousOccurrence(
    val typename: String,
) {

    companion object {
        lateinit var typenameParamName: String

        lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(force: Boolean) {
            // Setting force triggers one nested run with false, so in that case the assignments
            // happen twice.
            if (force) {
                initStrings(false)
            }
            typenameParamName = StringValueAdapter.decryptString("")
            toStringPrefix = StringValueAdapter.decryptString("")
        }

    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardPreviousOccurrence) return false
        if (typename != other.typename) return false
        return true
    }

    override fun hashCode(): Int {
        return typename.hashCode()
    }

    override fun toString(): String {
        return "$toStringPrefix" +
                typename +
                ")"
    }

}
