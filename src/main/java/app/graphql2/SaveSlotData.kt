/*
 * Mutation result that holds the optional slot progress from the save-slot field, and it
 * implements Apollo's Mutation.Data. Equality and hashing use that one value, and null hashes to
 * 0.
 */
package app.graphql2

import com.apollographql.apollo3.api.Mutation

class SaveSlotData constructor(
  val ngpProgress_saveSlot: SlotProgressResult?
) : Mutation.Data {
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
    if (other !is SaveSlotData) return false
    if (ngpProgress_saveSlot != other.ngpProgress_saveSlot) return false
    return true
  }
  
  override fun hashCode(): Int {
    return ngpProgress_saveSlot?.hashCode() ?: 0
  }
  
  /**
   * A null progress result prints as the text null between the prefix and the parenthesis.
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(ngpProgress_saveSlot).append(')').toString()
}
