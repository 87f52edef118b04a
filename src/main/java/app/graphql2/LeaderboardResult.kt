/*
 * Pairs a required type-name string with an optional RecurringTournamentData, comparing and
 * hashing both fields. toString prints them between a decoded prefix and separator. The companion
 * decodes its three strings once, when the class loads.
 */
package app.graphql2

public class LeaderboardResult(
    public val typename: kotlin.String,
    public val leaderboard: RecurringTournamentData?
) {
    public override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is LeaderboardResult) return false
        if (typename != other.typename) return false
        if (leaderboard != other.leaderboard) return false
        return true
    }

    public override fun hashCode(): kotlin.Int {
        var result = typename.hashCode()
        // Folds with a multiplier of 31. A null leaderboard adds 0, so in that case the hash is
        // exactly 31 * typename.hashCode().
        result = 31 * result + (leaderboard?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): kotlin.String = StringBuilder(prefix).append(typename)
			.append(sepLeaderboard)
			.append(leaderboard)
			.append(')')
			.toString()

    public companion object {

        internal lateinit var sepLeaderboard: kotlin.String

        internal lateinit var prefix: kotlin.String

        internal lateinit var typenameMessage: kotlin.String

        init {
            initStrings(false)
        }

        @JvmStatic
        public fun initStrings(recursive: Boolean) {
            if (recursive)
                initStrings(recursive = false)
            sepLeaderboard = StringDecoder3.decodeString("")
            prefix = StringDecoder3.decodeString("")
            typenameMessage = StringDecoder3.decodeString("")
        }
    }
}
