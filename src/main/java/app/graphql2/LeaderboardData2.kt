/*
 * Pairs a __typename with an optional NamedEntries value, with equals and hashCode over both
 * fields. toString is built from decoded text that the companion sets when the class is
 * initialized.
 */
package app.graphql2

class LeaderboardData2(
    val typename: String,
    val onNGPLeaderboard: NamedEntries?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardData2) return false
        if (this.typename != other.typename) return false
        if (this.onNGPLeaderboard != other.onNGPLeaderboard) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // A null onNGPLeaderboard adds 0, which leaves the hash at 31 * typename.hashCode().
        result = 31 * result + (onNGPLeaderboard?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        StringBuilder(toStringPrefix)
            .append(typename).append(toStringSeparator)
            .append(onNGPLeaderboard)
            .append(')')
            .toString()

    companion object {
        private lateinit var toStringSeparator: String

        private lateinit var toStringPrefix: String

        private lateinit var typenameParamName: String

        init {
            initStrings(false)
        }

        fun initStrings(strings_initialized: Boolean) {
            // A true argument triggers a nested false pass, so all three strings are decoded and
            // assigned twice.
            if (strings_initialized) initStrings(false)
            toStringPrefix = UserProfile2.decodeString("")
            typenameParamName = UserProfile2.decodeString("")
            toStringSeparator = UserProfile2.decodeString("")
        }

    }
}
