/*
 * Query response data holding one nullable LeaderboardResult, with equality, hashing and printing
 * driven by that one field. A missing leaderboard equals another missing one and hashes to 0.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

class LeaderboardData5(
  val leaderboard: LeaderboardResult?,
) : Query.Data {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardData5) return false
    if (leaderboard != other.leaderboard) return false
    return true
  }

  public override fun hashCode(): Int = leaderboard?.hashCode() ?: 0

  /**
   * StringBuilder.append on a null reference writes the text "null", so an absent leaderboard
   * still prints.
   */
  public override fun toString(): String = StringBuilder(prefixLabel)
      .append(leaderboard).append(')').toString()

  public companion object {
    private lateinit var prefixLabel: String

    // This decodes prefixLabel when the class loads; toString reads it, so it must be set first.
    init {
      initStrings(requiresInit = false)
    }

    // Decodes this class's string constants.
    @JvmStatic
    fun initStrings(requiresInit: Boolean) {
      if (requiresInit) {
        initStrings(false)
      }
      prefixLabel = StringDecoder.decode("")
    }
  }
}
