/*
 * Wraps a required game summary with its GraphQL __typename and defines equality, hashing and
 * toString over both fields, using strings the companion assigns when the class is initialized.
 */
package app.graphql

class TypedGameSummary(
  val typename: String,
  val gameSummary: NgpLeaderboard,
) {
  companion object {
    private lateinit var toStringSeparator: String

    private lateinit var gameSummaryMessage: String

    private lateinit var toStringPrefix: String

    private lateinit var typenameMessage: String

    init {
      initStrings()
    }

    @JvmStatic
    fun initStrings(
      isConfigurationChange: Boolean = false,
    ) {
      if (isConfigurationChange) {
        initStrings()
      }

      toStringSeparator = StringDecoder2.decryptString("")

      gameSummaryMessage = StringDecoder2.decryptString("")

      toStringPrefix = StringDecoder2.decryptString("")

      typenameMessage = StringDecoder2.decryptString("")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TypedGameSummary) return false

    // typename is checked first, so objects of different types are rejected before the nested
    // summaries are compared.
    if (typename != other.typename) return false
    if (gameSummary != other.gameSummary) return false

    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    // With a typename hash of 3 and a summary hash of 4, the result is 31 * 3 + 4 = 97.
    result = 31 * result + gameSummary.hashCode()
    return result
  }

  override fun toString(): String =
    toStringPrefix + typename + toStringSeparator + gameSummary + ')'
}
