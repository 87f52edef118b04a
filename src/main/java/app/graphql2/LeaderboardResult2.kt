/*
 * Holds a GraphQL typename with an optional MoreEntriesData leaderboard, and compares, hashes and
 * prints them as one value. The text pieces for toString are static fields that the companion sets
 * when the class loads.
 */
package app.graphql2

class LeaderboardResult2(typename: String, leaderboard: MoreEntriesData?) {
    val leaderboard: MoreEntriesData? = leaderboard
    val typename: String = typename

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LeaderboardResult2) return false
        if (typename != other.typename) return false
        if (leaderboard != other.leaderboard) return false
        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // For example, a typename hash of 10 and a null leaderboard give 31*10+0 = 310.
        result = 31 * result + (leaderboard?.hashCode() ?: 0)
        return result
    }

    /**
     * StringBuilder.append writes null for a missing leaderboard, and the closing ')' comes last.
     */
    override fun toString(): String = StringBuilder(toStringPrefix)
        .append(typename)
        .append(toStringSeparator)
        .append(leaderboard)
        .append(')')
        .toString()

    companion object {
        private var toStringPrefix: String? = null
        private var toStringSeparator: String? = null
        private var nullCheckMessage: String? = null

        init {
            initStrings(false)
        }

        // Decodes the strings used by toString() and the parameter check.
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            toStringPrefix = StringDecoder3.decodeString("")
            toStringSeparator = StringDecoder3.decodeString("")
            nullCheckMessage = StringDecoder3.decodeString("")
        }
    }
}
