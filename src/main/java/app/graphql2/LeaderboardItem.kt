/*
 * One leaderboard entry: a non-null typename and an optional PagedEntries page. Equality needs
 * both fields to match, the hash combines them, and toString prints them between companion labels
 * that are decoded at class load.
 */
package app.graphql2

class LeaderboardItem(
  val typename: String,
  val leaderboard: PagedEntries?,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardItem) return false
    if (typename != other.typename) return false
    if (leaderboard != other.leaderboard) return false
    return true
  }

  /**
   * A null leaderboard contributes 0. For example, typename hash 7 with no leaderboard gives
   * 31*7+0 = 217.
   */
  public override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + (leaderboard?.hashCode() ?: 0)
    return result
  }

  /**
   * The output order is prefixLabel, typename, leaderboardLabel, leaderboard (or "null"), then
   * ')'.
   */
  public override fun toString(): String = StringBuilder(prefixLabel)
      .append(typename).append(leaderboardLabel).append(leaderboard).append(')').toString()

  public companion object {
    private lateinit var prefixLabel: String

    private lateinit var typenameMessage: String

    private lateinit var leaderboardLabel: String

    init {
      initStrings(requiresInit = false)
    }

    // Decodes this class's string constants.
    @JvmStatic
    fun initStrings(requiresInit: Boolean) {
      // With true, all three fields are assigned by the nested call and then assigned again below.
      if (requiresInit) {
        initStrings(false)
      }
      leaderboardLabel = StringDecoder.decode("")
      typenameMessage = StringDecoder.decode("")
      prefixLabel = StringDecoder.decode("")
    }
  }
}
