/*
 * Fragment data with an optional name, owner and item list. Equality, hash and text all follow
 * that field order. Items compare as lists, so two instances are equal only when their lists hold
 * equal elements in the same order, null elements included.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class ItemListData2(
  val name: String?,
  val owner: ImpressionToken?,
  val items: List<ButtonItem?>?,
) : Fragment.Data {
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is ItemListData2) return false

    if (name != o.name) return false
    if (owner != o.owner) return false
    if (items != o.items) return false

    return true
  }

  override fun hashCode(): Int {
    var result = name?.hashCode() ?: 0
    result = 31 * result + (owner?.hashCode() ?: 0)
    // A null items list adds 0, while an empty list adds 1, because a List's hashCode starts at 1.
    // So null and empty lists give different hashes as well as being unequal.
    result = 31 * result + (items?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return aLabel +
    name +
    bLabel +
    owner +
    cLabel +
    items +
    ')'
  }

  private companion object {
    lateinit var aLabel: String

    lateinit var bLabel: String

    lateinit var cLabel: String

    fun initStrings(quick: Boolean) {
      if(quick) {
                initStrings(false)
            }
      aLabel = StringDecoder2.decryptString("")
      bLabel = StringDecoder2.decryptString("")
      cLabel = StringDecoder2.decryptString("")
    }

    init {
      initStrings(false)
    }

  }
}
