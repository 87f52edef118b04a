/*
 * Named leaderboard entry with a nullable current-player reference. Name and player together
 * decide equality and hash, and toString prints the prefix, name, separator, player and ')'. The
 * companion's init block is written before initStrings but runs at class initialization, so every
 * string is set first.
 */
package app.graphql2

class NamedPlayerEntry(
  val name: String,
  val currentPlayer: LeaderboardEntryRef?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is NamedPlayerEntry -> (this.name==other.name && this.currentPlayer==other.currentPlayer)
      else -> false
    }
  }

  override fun hashCode(): Int {
    // Example: a null currentPlayer makes the result 31 times the name hash.
    var result = name.hashCode()
    result = 31 * result + (currentPlayer?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return StringBuilder(toStringPrefix)
      .append(name)
      .append(separator)
      .append(currentPlayer)
      .append(')')
      .toString()
  }

  companion object {
    private lateinit var toStringPrefix: String

    private lateinit var nullCheckMessage: String

    private lateinit var separator: String

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(runInit: Boolean) {
      if (runInit) {
        initStrings(false)
      }
      toStringPrefix = StringDecoder3.decode("")
      nullCheckMessage = StringDecoder3.decode("")
      separator = StringDecoder3.decode("")
    }
  }
}
