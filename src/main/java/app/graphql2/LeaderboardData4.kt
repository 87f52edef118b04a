/*
 * Query.Data result carrying one nullable ngpLeaderboard item. Two results are equal exactly when
 * their items are equal, and a null item hashes to 0. The companion init sets toStringPrefix
 * through loadStrings at class load.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

class LeaderboardData4(val ngpLeaderboard: LeaderboardItem?) : Query.Data {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is LeaderboardData4 &&
				ngpLeaderboard == other.ngpLeaderboard
	}
	override fun hashCode() =
		ngpLeaderboard?.hashCode() ?: 0
	override fun toString() = buildString {
		append(toStringPrefix)
		append(ngpLeaderboard)
		append(')')
	}
	companion object {
		internal lateinit var toStringPrefix: String

		init {
			loadStrings(false)
		}

		@JvmStatic
		fun loadStrings(reload: Boolean) {
			if (reload) {
				loadStrings(false)
			}
			toStringPrefix = r5_2.kgI("")
		}
	}
}
