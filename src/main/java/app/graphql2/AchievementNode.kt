/*
 * Immutable value holder that pairs a GraphQL type name with an achievement fragment. Equality,
 * hashing and printing all use both fields. The companion's init block decodes the text constants
 * when the class loads, so toString can read the prefix and separator without any earlier call.
 */
package app.graphql2

import app.graphql.NodeFragment

class AchievementNode constructor(
  val __typename: String,
  val achievement: NodeFragment
) {
  companion object {
    lateinit var toStringPrefix: String
    
    lateinit var toStringSeparator: String
    
    lateinit var typenameNullMessage: String
    
    lateinit var achievementNullMessage: String
    
    init {
      initStrings()
    }
    
    @JvmStatic
    fun initStrings(dep: Boolean = false) {
      // String literals will be initialized here
      if(dep) initStrings(false)
      toStringSeparator=StringDecoder3.decodeString("")
      toStringPrefix=StringDecoder3.decodeString("")
      achievementNullMessage=StringDecoder3.decodeString("")
      typenameNullMessage=StringDecoder3.decodeString("")
    }
  }
  
  /**
   * Two nodes are equal only when both the type name and the fragment compare equal through their
   * own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AchievementNode) return false
    if (__typename != other.__typename) return false
    if (achievement != other.achievement) return false
    return true
  }
  
  override fun hashCode(): Int {
    // With a type name hash of 2 and a fragment hash of 5, the result is 31*2+5 = 67.
    return 31*__typename.hashCode()+achievement.hashCode()
  }
  
  override fun toString(): String = StringBuilder(toStringPrefix).append(__typename).append(toStringSeparator).append(achievement).append(')').toString()
}
