/*
 * Holds one nullable description string with value equality. A null description hashes to 0, and
 * two null descriptions compare equal.
 */
package app.graphql2

import app.codec.StringCodec

class Description constructor(
  val description: String?
) {
  companion object {
    lateinit var toStringPrefix: String
    
    init {
      initStrings()
    }
    
    @JvmStatic
    fun initStrings(dep: Boolean = false) {
      // String literals will be initialized here
      if(dep) initStrings(false)
      toStringPrefix=StringDecoder3.decodeString("")
    }
  }
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Description) return false
    if (description != other.description) return false
    return true
  }
  
  override fun hashCode(): Int {
    return description?.hashCode() ?: 0
  }
  
  /**
   * A null description goes to StringCodec.appendChar unchanged, after the prefix and before the
   * closing parenthesis.
   */
  override fun toString(): String = StringCodec.appendChar(StringBuilder(toStringPrefix),description,')').toString()
}
