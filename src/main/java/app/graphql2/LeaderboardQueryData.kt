package app.graphql2

import com.apollographql.apollo3.api.Query

data class LeaderboardQueryData(
    val leaderboardPreviousOccurrence: LeaderboardRef?
) : Query.Data {

  override fun toString(): String = StringBuilder(dataPrefix)
      .append(leaderboardPreviousOccurrence).append(')').toString()

  companion object {
    private lateinit var dataPrefix: String

    /** Decodes the label string; a true argument first repeats the call with false. */
    @JvmStatic
    fun initStrings(seed: Boolean) {
      if (seed) {
        initStrings(false)
      }
      dataPrefix = StringDecoder3.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
