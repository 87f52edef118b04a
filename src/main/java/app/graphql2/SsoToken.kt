/*
 * Immutable wrapper of one non-null SSO token string. equals and hashCode follow the string, so
 * instances holding the same token act as the same map key.
 */
package app.graphql2

import app.codec.StringCodec

class SsoToken constructor(
  val ssoToken: String
) {
  companion object {
    lateinit var ssoTokenNullMessage: String
    
    lateinit var toStringPrefix: String
    
    init {
      initStrings()
    }
    
    @JvmStatic
    fun initStrings(dep: Boolean = false) {
      // String literals will be initialized here
      if(dep) initStrings(false)
      toStringPrefix=StringDecoder3.decodeString("")
      ssoTokenNullMessage=StringDecoder3.decodeString("")
    }
  }
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SsoToken) return false
    if (ssoToken != other.ssoToken) return false
    return true
  }
  
  override fun hashCode(): Int {
    return ssoToken.hashCode()
  }
  
  /**
   * Passes a builder seeded with the decoded prefix, then the token and a closing parenthesis, to
   * StringCodec.appendChar.
   */
  override fun toString(): String = StringCodec.appendChar(StringBuilder(toStringPrefix),ssoToken,')').toString()
}
