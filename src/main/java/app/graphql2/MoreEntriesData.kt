/*
 * Names a set of further leaderboard entries and carries the optional entries themselves,
 * comparing, hashing and printing by name first and entries second.
 */
package app.graphql2

class MoreEntriesData(
  public val name: String,
  public val moreEntries: app.graphql2.LeaderboardItem2?
) {

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.graphql2.MoreEntriesData) {
      return false
    }

    val that = other as? app.graphql2.MoreEntriesData ?: return false
    if (this.name != that.name) {
      return false
    }
    if (this.moreEntries != that.moreEntries) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    val result: Int = 31 * name.hashCode()
    // For example, a name hash of 1 with no entries gives 31; with entries hashing to 7 the result
    // is 38.
    return result + (moreEntries?.hashCode() ?: 0)
  }

  override fun toString(): kotlin.String {
    // Prints the decoded prefix, the name, the decoded separator, the entries (or null) and a
    // closing parenthesis.
    return StringBuilder(toStringPrefix).append(name).append(toStringSeparator).append(moreEntries).append(')').toString()
  }

  public companion object {
    private lateinit var nameParamName: String

    private lateinit var toStringSeparator: String

    private lateinit var toStringPrefix: String

    @JvmStatic
    fun initStrings(decryptStingFlag: Boolean) {
      if (decryptStingFlag) initStrings(false)
      nameParamName =
          UserProfile2.decodeString("")
      toStringPrefix =
          UserProfile2.decodeString("")
      toStringSeparator =
          UserProfile2.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
