/*
 * Pairs a non-null name with an optional leaderboard entries payload and gives value equality over
 * both fields. The companion keeps a mutable hashSeed next to the decoded printing constants.
 * hashCode reads that seed whenever moreEntries is null, so the seed is state shared by every
 * instance.
 */
package app.graphql2

class NamedEntries constructor(
  val name: String,
  val moreEntries: LeaderboardEntriesData?
) {
  companion object {
    @JvmField
    var hashSeed=7615
    
    lateinit var nameNullMessage: String
    
    lateinit var toStringSeparator: String
    
    lateinit var toStringPrefix: String
    
    init {
      initStrings()
    }
    
    @JvmStatic
    fun initStrings(dep: Boolean = false) {
      // String literals will be initialized here
      if(dep) initStrings(false)
      toStringPrefix=StringDecoder3.decodeString("")
      toStringSeparator=StringDecoder3.decodeString("")
      nameNullMessage=StringDecoder3.decodeString("")
    }
  }
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NamedEntries) return false
    if (name != other.name) return false
    if (moreEntries != other.moreEntries) return false
    return true
  }
  
  /**
   * With the seed untouched and no entries, the result is just 31 times the name's hash; otherwise
   * the entries' own hash is added.
   */
  override fun hashCode(): Int {
    val entriesHash: Int
    if (moreEntries == null) {
      // Guard: spins forever once hashSeed no longer holds its initial value 7615 (0x1dbf)
      if ((hashSeed xor 0x1dbf) != 0) {
        while (true) {
          val seed = hashSeed
          val next = seed + 26
          if (next != 31) {
            if (next != 48) continue
            hashSeed = seed shr 13
          }
          while (true) {
            hashSeed = ((hashSeed + seed) xor 0x135f) % 125
          }
        }
      }
      entriesHash = 0
    } else {
      entriesHash = moreEntries.hashCode()
    }
    return 31*name.hashCode()+entriesHash
  }
  
  override fun toString(): String = StringBuilder(toStringPrefix).append(name).append(toStringSeparator).append(moreEntries).append(')').toString()
}
