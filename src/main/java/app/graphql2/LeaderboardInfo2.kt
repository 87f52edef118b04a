/*
 * Value type for one leaderboard's name, optional total entry count and optional recurring state,
 * compared and hashed field by field. Its companion fills in the toString text pieces when the
 * class loads.
 */
package app.graphql2

class LeaderboardInfo2(
  val name: String,
  val totalPlayerEntries: Int?,
  val recurringState: RecurringStateFields?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardInfo2) return false
    if (name != other.name) return false
    if (totalPlayerEntries != other.totalPlayerEntries) return false
    if (recurringState != other.recurringState) return false
    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    // The nullable-receiver hashCode gives 0 for a null count, so a null count and a count of 0
    // add the same term. With a name hash of 7 and 12 entries, the result so far is 31*7+12 = 229.
    result = 31 * result + totalPlayerEntries.hashCode()
    result = 31 * result + (recurringState?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      StringBuilder(toStringPrefix).append(name).append(totalSeparator).append(totalPlayerEntries)
          .append(recurringSeparator).append(recurringState).append(')').toString()


  companion object {
    private lateinit var toStringPrefix: String

    private lateinit var nameNullMessage: String

    private lateinit var totalSeparator: String

    private lateinit var recurringSeparator: String

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(updated: Boolean) {

      // With updated set to true, the recursive call assigns the strings and the lines below
      // assign them again, so both paths leave the same values.
      if (updated) {
        initStrings(false)
      }
      toStringPrefix = UserProfile2.decodeString("")
      nameNullMessage = UserProfile2.decodeString("")
      totalSeparator = UserProfile2.decodeString("")
      recurringSeparator = UserProfile2.decodeString("")
    }
  }
}
