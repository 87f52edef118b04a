/*
 * Fragment data wrapping one optional EntityConnectionFragment, with equality, hash and text based
 * only on it. initLabels sets the toString prefix when the companion's init runs.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class WrapperData2(
  val item: EntityConnectionFragment?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WrapperData2) return false
    if (item != other.item) return false
    return true
  }

  override fun hashCode(): Int {
    // A null item hashes to 0.
    var result = item?.hashCode() ?: 0
    return result
  }

  override fun toString(): String =
    StringBuilder(toStringPrefix).append(item).append(')').toString()

  companion object {
    lateinit var toStringPrefix: String

    init {
      initLabels()
    }

    // With enforcePreDecrypt true, the prefix is assigned twice.
    fun initLabels(enforcePreDecrypt: Boolean = false) {
      if (enforcePreDecrypt) {
        initLabels()
      }
      toStringPrefix = StringDecoder2.decryptString("")
    }

  }
}
