/*
 * Wraps an optional FailureCause. Equality compares the two causes by reference with !==, while
 * hashCode uses the cause's own hash and gives 0 for null.
 */
package app.graphql2

import app.graphql.input.FailureCause

class FailureReason constructor(
  val reason: FailureCause?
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
    if (other !is FailureReason) return false
    if (reason !== other.reason) return false
    return true
  }
  
  override fun hashCode(): Int {
    return reason?.hashCode() ?: 0
  }
  
  /**
   * StringBuilder.append prints a null reason as the text null.
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(reason).append(')').toString()
}
