/*
 * Wraps a required leaderboard entry with its __typename, gives value equality and hashing over
 * both fields, and builds toString from companion strings.
 */
package app.graphql

class TypedLeaderboardEntry(
  val typename: String,
  val leaderboardEntry: MultiFieldData,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TypedLeaderboardEntry) return false

    if (typename != other.typename) return false
    if (leaderboardEntry != other.leaderboardEntry) return false

    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    // Neither field is nullable, so there is no null branch, and a typename hash of 2 with an
    // entry hash of 10 gives 31 * 2 + 10 = 72.
    result = 31 * result + leaderboardEntry.hashCode()
    return result
  }

  override fun toString(): String =
    toStringPrefix + typename +
      toStringSeparator + leaderboardEntry + ')'

  companion object {
    private lateinit var toStringSeparator: String

    private lateinit var toStringPrefix: String

    private lateinit var typenameMessage: String

    private lateinit var leaderboardEntryMessage: String

    init {
      initStrings()
    }

    @JvmStatic
    fun initStrings(
      isConfigurationChange: Boolean = false,
    ) {
      // On true, the nested default call assigns all four strings, and this call then assigns them
      // again.
      if (isConfigurationChange) {
        initStrings()
      }

      leaderboardEntryMessage = StringDecoder2.decryptString("")

      typenameMessage = StringDecoder2.decryptString("")

      toStringPrefix = StringDecoder2.decryptString("")

      toStringSeparator = StringDecoder2.decryptString("")
    }
  }
}
