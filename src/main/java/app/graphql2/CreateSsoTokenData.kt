/*
 * Mutation result that carries the one non-null string from the SSO token creation field. It
 * implements Apollo's Mutation.Data, so it can serve as a mutation's response type. Equality and
 * hashing follow that string alone.
 */
package app.graphql2

import app.codec.StringCodec
import com.apollographql.apollo3.api.Mutation

class CreateSsoTokenData constructor(
  val createSSOToken: String
) : Mutation.Data {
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
      // Decoded in the companion's init block when the class loads, before any toString can read
      // it.
      toStringPrefix=StringDecoder3.decodeString("")
      ssoTokenNullMessage=StringDecoder3.decodeString("")
    }
  }
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateSsoTokenData) return false
    if (createSSOToken != other.createSSOToken) return false
    return true
  }
  
  override fun hashCode(): Int {
    return createSSOToken.hashCode()
  }
  
  override fun toString(): String = StringCodec.appendChar(StringBuilder(toStringPrefix),createSSOToken,')').toString()
}
