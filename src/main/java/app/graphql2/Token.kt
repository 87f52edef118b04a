/*
 * Wraps one non-null token string with value equality, and its hash is the string's own hash. The
 * companion decodes the toString prefix when the class loads.
 */
package app.graphql2

import app.codec.StringCodec

class Token constructor(
  val token: String
) {
  companion object {
    lateinit var nullMessage: String
    
    lateinit var toStringPrefix: String
    
    init {
      initStrings()
    }
    
    /**
     * With dep set to true the nested call runs first, so every assignment happens twice; init
     * uses the default and runs them once.
     */
    @JvmStatic
    fun initStrings(dep: Boolean = false) {
      // String literals will be initialized here
      if(dep) initStrings(false)
      toStringPrefix=StringDecoder3.decodeString("")
      nullMessage=StringDecoder3.decodeString("")
    }
  }
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Token) return false
    if (token != other.token) return false
    return true
  }
  
  override fun hashCode(): Int {
    return token.hashCode()
  }
  
  override fun toString(): String = StringCodec.appendChar(StringBuilder(toStringPrefix),token,')').toString()
}
