/*
 * Holds an immutable type name and an optional alert payload, like the alert node but with a
 * different alert type, and has value equality over both. The companion decodes its printing
 * constants when the class loads.
 */
package app.graphql2

class AlertRecord constructor(
  val __typename: String,
  val alert: AlertData2?
) {
  companion object {
    lateinit var toStringSeparator: String
    
    lateinit var typenameNullMessage: String
    
    lateinit var toStringPrefix: String
    
    init {
      initStrings()
    }
    
    /**
     * Passing true runs the three assignments twice, first through the nested call with false; the
     * default call from init runs them once.
     */
    @JvmStatic
    fun initStrings(dep: Boolean = false) {
      // String literals will be initialized here
      if(dep) initStrings(false)
      toStringSeparator=StringDecoder3.decodeString("")
      toStringPrefix=StringDecoder3.decodeString("")
      typenameNullMessage=StringDecoder3.decodeString("")
    }
  }
  
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AlertRecord) return false
    if (__typename != other.__typename) return false
    if (alert != other.alert) return false
    return true
  }
  
  override fun hashCode(): Int {
    return 31*__typename.hashCode()+(alert?.hashCode() ?: 0)
  }
  
  override fun toString(): String = StringBuilder(toStringPrefix).append(__typename).append(toStringSeparator).append(alert).append(')').toString()
}
