/*
 * Wraps one non-null code string with value equality and a hash equal to that string's own hash.
 */
package app.graphql2

import app.codec.StringCodec

class Code constructor(
  val code: String
) {
  companion object {
    lateinit var codeNullMessage: String
    
    lateinit var toStringPrefix: String
    
    init {
      initStrings()
    }
    
    @JvmStatic
    fun initStrings(dep: Boolean = false) {
      // String literals will be initialized here
      if(dep) initStrings(false)
      codeNullMessage=StringDecoder3.decodeString("")
      toStringPrefix=StringDecoder3.decodeString("")
    }
  }
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Code) return false
    if (code != other.code) return false
    return true
  }
  
  override fun hashCode(): Int {
    return code.hashCode()
  }
  
  /**
   * Passes a builder seeded with the companion's prefix, then the code and a closing parenthesis,
   * to StringCodec.appendChar, and returns the builder's text.
   */
  override fun toString(): String = StringCodec.appendChar(StringBuilder(toStringPrefix),code,')').toString()
}
