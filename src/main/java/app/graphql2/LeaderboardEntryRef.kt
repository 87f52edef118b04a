/*
 * Couples a type name with an optional leaderboard entry and treats two instances as equal only
 * when both the type name and the entry match. Hashing and printing walk the same two fields in
 * the same order, typename first.
 */
package app.graphql2

class LeaderboardEntryRef(
  public val typename: String,
  public val leaderboardEntry: app.graphql.MultiFieldData?
) {

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.graphql2.LeaderboardEntryRef) {
      return false
    }

    val that = other as? app.graphql2.LeaderboardEntryRef ?: return false
    if (this.typename != that.typename) {
      return false
    }
    if (this.leaderboardEntry != that.leaderboardEntry) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    val result: Int = 31 * typename.hashCode()
    // With a null entry the hash is 31 times the typename's hash; otherwise the entry's hash is
    // added, e.g. 31 * 4 + 9 = 133.
    return result + (leaderboardEntry?.hashCode() ?: 0)
  }

  override fun toString(): kotlin.String {
    return StringBuilder(toStringPrefix).append(typename).append(toStringSeparator).append(leaderboardEntry).append(')').toString()
  }

  public companion object {
    private lateinit var toStringSeparator: String

    private lateinit var toStringPrefix: String

    private lateinit var typenameParamName: String

    @JvmStatic
    fun initStrings(decryptStingFlag: Boolean) {
      if (decryptStingFlag) initStrings(false)
      toStringSeparator =
          UserProfile2.decodeString("")
      typenameParamName =
          UserProfile2.decodeString("")
      toStringPrefix =
          UserProfile2.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
