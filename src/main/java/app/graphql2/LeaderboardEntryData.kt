/*
 * Wraps a GraphQL __typename with an optional MultiFieldData leaderboard entry as an immutable
 * value. Equality and hashing cover both fields, and toString is built from a prefix and suffix
 * that the companion decodes.
 */
package app.graphql2

import app.graphql.MultiFieldData

public data class LeaderboardEntryData(
  val __typename: String,
  val leaderboardEntry: MultiFieldData?,
) {
  /**
   * The closing parenthesis is a literal, while the text before each value comes from the decoded
   * prefix and suffix fields, which must be set before this runs.
   */
  override fun toString(): String =
      "$toStringPrefix$__typename$toStringSuffix$leaderboardEntry)"
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is LeaderboardEntryData) {
      return false
    }
    val that = other
    if (__typename != that.__typename) {
      return false
    }
    if (leaderboardEntry != that.leaderboardEntry) {
      return false
    }
    return true
  }

  override fun hashCode(): Int = 31 * __typename.hashCode() + leaderboardEntry.hashCode()

  companion object {
    init {
      initStrings(false)
    }

    private lateinit var typenameNullMessage: String
    private lateinit var toStringPrefix: String
    private lateinit var toStringSuffix: String

    // Decodes this class's string constants.
    @JvmStatic
    fun initStrings(reload: Boolean) {
      if (reload) {
        LeaderboardEntryData.initStrings(false)
      }
      typenameNullMessage = StringDecoder3.decodeString("")
      toStringPrefix = StringDecoder3.decodeString("")
      toStringSuffix = StringDecoder3.decodeString("")
    }
  }
}
