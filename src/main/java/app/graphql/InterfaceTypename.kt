/*
 * Wraps one typename string. Equality and hashCode come from the data class, and toString joins a
 * label set by initStrings, the typename and a closing parenthesis.
 */
package app.graphql

data class InterfaceTypename(val typename: String) {
  companion object {
    lateinit var toStringPrefix: String; private set
    lateinit var nullCheckMessage: String; private set
    
    init {
      initStrings(false)
    }
    
    @JvmStatic
    fun initStrings(rerun: Boolean) {
      if (rerun) initStrings(false)
      nullCheckMessage = 
        StringValueAdapter.decryptString("")
      toStringPrefix = 
        StringValueAdapter.decryptString("")
    }
  }
  override fun toString() = StringBuilder(toStringPrefix).append(typename).append(')').toString()
}
