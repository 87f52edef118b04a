/*
 * Serves as the Apollo Query.Data root around a nullable LeaderboardData10, with equality, hashing
 * and toString based on that one field. A null leaderboard hashes to 0 and equals only another
 * null.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

class LeaderboardData9(
    val leaderboard: LeaderboardData10?
) : Query.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardData9) return false

    if (leaderboard != other.leaderboard) return false

    return true
  }

  override fun hashCode(): Int {
    var result = leaderboard?.hashCode() ?: 0
    return result
  }

  /**
   * The prefix is decoded in the companion's init, which runs before any instance can call this.
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(leaderboard).append(')').toString()

  companion object {
    private lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    // True runs the false branch first and then decodes the prefix again.
    fun initStrings(initialized: Boolean) {
         if (initialized) {
              initStrings(false)
         }
        toStringPrefix = StringDecoder3.decodeString("")
    }
  }
}
