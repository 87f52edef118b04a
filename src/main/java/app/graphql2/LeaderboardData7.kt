/*
 * Query response data holding one nullable leaderboard reference, compared, hashed and printed
 * only through that one value; the printed prefix comes from the companion, which must have run
 * initStrings before toString.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

class LeaderboardData7(val leaderboard: LeaderboardRef2?) : Query.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardData7) return false
    if (this.leaderboard != other.leaderboard) return false
    return true
  }

  override fun hashCode(): Int {
    // Kotlin's hashCode on a nullable receiver yields 0 for null, so an absent leaderboard hashes
    // to 0.
    return leaderboard.hashCode()
  }

  override fun toString(): String {
    val result = StringBuilder(prefix)
    result.append(leaderboard)
    result.append(')')
    return result.toString()
  }

  companion object {
    internal lateinit var prefix: String

    // Decodes the string constants; runs once when the class is loaded.
    @JvmStatic
    public fun initStrings(force: Boolean) {
      if (force) initStrings(false)
      prefix = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
