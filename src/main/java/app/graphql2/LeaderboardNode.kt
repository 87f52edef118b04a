/*
 * Immutable pairing of a GraphQL type name with an optional leaderboard payload held in
 * onNGPLeaderboard. Both fields drive equality, hashing and printing.
 */
package app.graphql2

class LeaderboardNode constructor(
  val __typename: String,
  val onNGPLeaderboard: LeaderboardInfo2?
) {
  companion object {
    lateinit var toStringPrefix: String
    
    lateinit var typenameNullMessage: String
    
    lateinit var toStringSeparator: String
    
    init {
      initStrings()
    }
    
    @JvmStatic
    fun initStrings(dep: Boolean = false) {
      // String literals will be initialized here
      if(dep) initStrings(false)
      toStringPrefix=StringDecoder3.decodeString("")
      typenameNullMessage=StringDecoder3.decodeString("")
      toStringSeparator=StringDecoder3.decodeString("")
    }
  }
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardNode) return false
    if (__typename != other.__typename) return false
    if (onNGPLeaderboard != other.onNGPLeaderboard) return false
    return true
  }
  
  override fun hashCode(): Int {
    // The type name hash is scaled by 31 and the payload hash is added, or 0 when the payload is
    // null; with hashes 2 and 5 the result is 67.
    return 31*__typename.hashCode()+(onNGPLeaderboard?.hashCode() ?: 0)
  }
  
  override fun toString(): String = StringBuilder(toStringPrefix).append(__typename).append(toStringSeparator).append(onNGPLeaderboard).append(')').toString()
}
