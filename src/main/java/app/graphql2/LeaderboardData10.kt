package app.graphql2

class LeaderboardData10(
  val typename: String,
  val leaderboard: PlayerKey?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is LeaderboardData10 -> (this.typename==other.typename && this.leaderboard==other.leaderboard)
      else -> false
    }
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + (leaderboard?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return StringBuilder(toStringPrefix)
      .append(typename)
      .append(separator)
      .append(leaderboard)
      .append(')')
      .toString()
  }

  companion object {
    private lateinit var separator: String

    private lateinit var toStringPrefix: String

    private lateinit var nullCheckMessage: String

    @JvmStatic
    fun initStrings(runInit: Boolean) {
      if (runInit) {
        initStrings(false)
      }
      nullCheckMessage = StringDecoder3.decode("")
      toStringPrefix = StringDecoder3.decode("")
      separator = StringDecoder3.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
