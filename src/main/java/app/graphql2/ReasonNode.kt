/*
 * Immutable pair of a GraphQL type name and a non-null reason string, with equality and hashing
 * over both. The companion decodes the prefix and separator when the class loads, and toString
 * puts the type name between them, ahead of the reason.
 */
package app.graphql2

import app.codec.StringCodec

class ReasonNode constructor(
  val __typename: String,
  val reason: String
) {
  companion object {
    lateinit var toStringSeparator: String
    
    lateinit var typenameNullMessage: String
    
    lateinit var reasonNullMessage: String
    
    lateinit var toStringPrefix: String
    
    init {
      initStrings()
    }
    
    @JvmStatic
    fun initStrings(dep: Boolean = false) {
      // String literals will be initialized here
      if(dep) initStrings(false)
      typenameNullMessage=StringDecoder3.decodeString("")
      toStringSeparator=StringDecoder3.decodeString("")
      reasonNullMessage=StringDecoder3.decodeString("")
      toStringPrefix=StringDecoder3.decodeString("")
    }
  }
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ReasonNode) return false
    if (__typename != other.__typename) return false
    if (reason != other.reason) return false
    return true
  }
  
  override fun hashCode(): Int {
    return 31*__typename.hashCode()+reason.hashCode()
  }
  
  /**
   * The builder already holds the prefix, type name and separator; it goes to
   * StringCodec.appendChar together with the reason and a closing parenthesis.
   */
  override fun toString(): String = StringCodec.appendChar(StringBuilder(toStringPrefix).append(__typename).append(toStringSeparator),reason,')').toString()
}
