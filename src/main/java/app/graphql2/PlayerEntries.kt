/*
 * Holds a player name with optional leaderboard data, compared and hashed field by field. toString
 * chains a StringBuilder seeded with the decoded prefix, and a null entries value is appended as
 * "null". The companion decodes its three strings at class load; each is assigned on its own, so
 * their order does not matter.
 */
package app.graphql2

public class PlayerEntries(
  public val name: String,
  public val entries: LeaderboardData6?,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerEntries) return false
    if (name != other.name) return false
    if (entries != other.entries) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + (entries?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String {
    return StringBuilder(startDecode)
      .append(name).append(entriesSeparator)
      .append(entries).append(')')
      .toString()
  }

  public companion object {
    private lateinit var startDecode: String

    private lateinit var entriesSeparator: String

    private lateinit var nameNullMessage: String

    @JvmStatic
    public fun initStrings(decodeTwice: Boolean) {
      if (decodeTwice) {
        initStrings(false)
      }
      entriesSeparator = StringDecoder3.decodeString("")
      nameNullMessage = StringDecoder3.decodeString("")
      startDecode = StringDecoder3.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
