/*
 * Apollo Query.Data root that holds the nullable ngpLeaderboard result and is compared, hashed and
 * printed by that one field. The companion's init block appears above initStrings in the source,
 * but it still runs at class initialization, so the prefix is set before toString reads it.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

class LeaderboardData8(
  val ngpLeaderboard: NgpLeaderboardResult?,
) : Query.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is LeaderboardData8 -> (this.ngpLeaderboard==other.ngpLeaderboard)
      else -> false
    }
  }

  /**
   * A null leaderboard hashes to 0, the same as two equal null holders require.
   */
  override fun hashCode(): Int = (ngpLeaderboard?.hashCode() ?: 0)

  override fun toString(): String =
      StringBuilder(toStringPrefix).append(ngpLeaderboard).append(')').toString()

  companion object {
    private lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(runInit: Boolean) {
      if (runInit) {
        initStrings(false)
      }
      toStringPrefix = StringDecoder3.decode("")
    }
  }
}
