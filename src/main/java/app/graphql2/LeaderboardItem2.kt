/*
 * Pairs a __typename with a leaderboard entries fragment and compares, hashes and prints both. Its
 * companion decodes four strings with StringDecoder3 at class load. toString reads the prefix and
 * separator, and the init block makes sure they are set before any call.
 */
package app.graphql2

import app.graphql.ItemsFragment

public class LeaderboardItem2(
  public val __typename: String,
  public val leaderboardEntries: ItemsFragment,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardItem2) return false
    if (__typename != other.__typename) return false
    if (leaderboardEntries != other.leaderboardEntries) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = __typename.hashCode()
    // Standard 31-multiplier combination: the typename hash times 31 plus the fragment hash,
    // covering the same two fields that equals checks.
    result = 31 * result + leaderboardEntries.hashCode()
    return result
  }

  public override fun toString(): String = buildString {
    append(toStringPrefix)
    append(__typename)
    append(toStringSeparator)
    append(leaderboardEntries)
    append(')')
  }

  public companion object {
    private lateinit var typenameNullMessage: String

    private lateinit var toStringPrefix: String

    private lateinit var entriesNullMessage: String

    private lateinit var toStringSeparator: String

    @JvmStatic
    public fun initStrings(decodeTwice: Boolean) {
      if (decodeTwice) {
        initStrings(false)
      }
      typenameNullMessage = StringDecoder3.decodeString("")
      toStringPrefix = StringDecoder3.decodeString("")
      entriesNullMessage = StringDecoder3.decodeString("")
      toStringSeparator = StringDecoder3.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
