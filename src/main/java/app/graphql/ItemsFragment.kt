/*
 * Fragment data pairing a required node with a required list of NodeHolder items, compared by
 * value on both fields. Its toString labels live in the companion; they are filled when the class
 * is initialized and filled again whenever initStrings is called.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

data class ItemsFragment(val node: PageConnection, val items: List<NodeHolder>) :
    Fragment.Data {
  companion object {
    lateinit var toStringPrefix: String; private set
    lateinit var nullCheckMessageNode: String; private set
    lateinit var nullCheckMessageItems: String; private set
    lateinit var toStringMiddle: String; private set
    
    init {
      initStrings(false)
    }
    
    @JvmStatic
    fun initStrings(rerun: Boolean) {
      // A rerun assigns every label through the nested call and then once more below, leaving all
      // of them set.
      if (rerun) initStrings(false)
      toStringMiddle = 
        StringValueAdapter.decryptString("")
      nullCheckMessageNode = 
        StringValueAdapter.decryptString("")
      nullCheckMessageItems = 
        StringValueAdapter.decryptString("")
      toStringPrefix = 
        StringValueAdapter.decryptString("")
    }
  }
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ItemsFragment) return false
    if (node != other.node) return false
    if (items != other.items) return false
    return true
  }

  override fun hashCode(): Int {
    var result = node.hashCode()
    // For example, a node hashing to 5 and an empty items list, whose hash is 1, give 31*5+1 =
    // 156.
    result = 31 * result + (items.hashCode()) 
    return result
  }

  override fun toString(): String = StringBuilder(toStringPrefix).append(node).append(toStringMiddle)
      .append(items).append(')').toString()
}
