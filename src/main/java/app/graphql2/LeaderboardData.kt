/*
 * Apollo query result holding one nullable leaderboard object. Equality and hash use that object
 * alone, and the text form is built from a prefix the companion sets on first load.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

data class LeaderboardData(
	val leaderboard: LeaderboardData2?
) : Query.Data {
	override fun equals(other: Any?): Boolean {
		if(this === other)
			return true
		if(other !is LeaderboardData)
			return false
		if(leaderboard != other.leaderboard)
			return false
		return true
	}

	override fun hashCode(): Int {
		return leaderboard.hashCode()
	}

	override fun toString(): String {
		// A null leaderboard prints as the text null through StringBuilder.append.
		return StringBuilder(toStringPrefix).append(leaderboard).append(')').toString()
	}

	companion object {
		lateinit var toStringPrefix: String

		init {
			initStrings(false)
		}

		fun initStrings(resetCount: Boolean) {
			if(resetCount)
				initStrings(false)
			toStringPrefix = StringDecoder3.decode("")
		}
	}
}
