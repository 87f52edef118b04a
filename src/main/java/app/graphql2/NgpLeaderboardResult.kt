/*
 * Carries a GraphQL result with its concrete type name and an optional leaderboard entry list.
 * Equality and hashing use both fields. Its toString reads a prefix and a separator from the
 * companion, and these are assigned when the class is initialized.
 */
package app.graphql2

class NgpLeaderboardResult(
  val __typename: String,
  val onNGPLeaderboard: EntryListData?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpLeaderboardResult) return false
    if (__typename != other.__typename) return false
    if (onNGPLeaderboard != other.onNGPLeaderboard) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // An absent leaderboard contributes 0, so for a __typename hash h and no list the result is
    // 31*h.
    result = 31 * result + (onNGPLeaderboard?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "$toStringPrefix$__typename$toStringSeparator$onNGPLeaderboard)"

  companion object {
    lateinit var toStringPrefix: String
    lateinit var typenameNullMessage: String
    lateinit var toStringSeparator: String

    init {
      // Assigns the lateinit strings before any instance can be printed.
      app.graphql2.NgpLeaderboardResult.Companion.initStrings()
    }

    @JvmStatic
    fun initStrings(reinit: Boolean = false) {
      if (reinit) {
        app.graphql2.NgpLeaderboardResult.Companion.initStrings(false)
      }
      app.graphql2.NgpLeaderboardResult.Companion.toStringPrefix = UserProfile2.decodeString("")
      app.graphql2.NgpLeaderboardResult.Companion.typenameNullMessage = UserProfile2.decodeString(
          "")
      app.graphql2.NgpLeaderboardResult.Companion.toStringSeparator = UserProfile2.decodeString("")
    }
  }
}
