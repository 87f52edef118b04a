/*
 * Query response data holding one nullable ngpLeaderboard; equality, hash and text form all follow
 * that single field.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

class LeaderboardData3(
  val ngpLeaderboard: LeaderboardWrapper?
) : Query.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardData3) return false
    if (ngpLeaderboard != other.ngpLeaderboard) return false
    return true
  }

  /**
   * A null leaderboard hashes to 0, which agrees with equals treating two null leaderboards as
   * equal.
   */
  override fun hashCode(): Int = ngpLeaderboard?.hashCode() ?: 0

  override fun toString(): String =
      StringBuilder(toStringPrefix).append(ngpLeaderboard).append(')').toString()


  companion object {
    private lateinit var toStringPrefix: String

    // Runs when the class loads, so the lateinit prefix is set before any toString call; reading
    // it while unset would throw.
    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(updated: Boolean) {

      if (updated) {
        initStrings(false)
      }
      toStringPrefix = UserProfile2.decodeString("")
    }
  }
}
