/*
 * Holds a GraphQL type name with a leaderboard entries fragment and renders both between a prefix,
 * a separator and a closing parenthesis.
 */
package app.graphql2

import app.graphql.ItemsFragment

data class LeaderboardEntriesData2(
  val __typename: String,
  val leaderboardEntries: ItemsFragment
) {
  override fun toString(): String {
    return StringBuilder(toStringPrefix).append(__typename).append(toStringSeparator)
        .append(leaderboardEntries).append(')').toString()
  }

  companion object {
    private var leaderboardEntriesMessage: String = ""

    private var toStringSeparator: String = ""

    private var typenameMessage: String = ""

    private var toStringPrefix: String = ""

    init {
      initDecodedStrings(false)
    }

    @JvmStatic
    fun initDecodedStrings(reinit: Boolean) {
      // With reinit true, the inner call with false assigns all four fields first, and the lines
      // below then assign them again.
      if (reinit) {
        initDecodedStrings(false)
      }
      toStringSeparator = UserProfile2.decodeString("")
      typenameMessage = UserProfile2.decodeString("")
      toStringPrefix = UserProfile2.decodeString("")
      leaderboardEntriesMessage = UserProfile2.decodeString("")
    }
  }
}
