/*
 * NodeData is a fragment data value pairing a required label with four optional sub-objects.
 * Equality covers all five fields, and toString is assembled from companion labels that
 * initStrings fills at class initialisation.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class NodeData(
  val label: String,
  val owner: ContentData?,
  val media: ContentPair?,
  val review: DataPair?,
  val location: ItemListData2?
): Fragment.Data {
  override fun equals(other: Any?): Boolean {
    this === other && return true
    other !is NodeData && return false
    label != other.label && return false
    owner != other.owner && return false
    media != other.media && return false
    review != other.review && return false
    location != other.location && return false
    return true
  }

  /**
   * Each null sub-object contributes 0 before the next multiply by 31. For example, label hash 1
   * with all four null gives 1, 31, 961, 29791 and then 923521.
   */
  override fun hashCode(): Int {
    var result: Int = label.hashCode()
    result = 31 * result + (owner?.hashCode() ?: 0)
    result = 31 * result + (media?.hashCode() ?: 0)
    result = 31 * result + (review?.hashCode() ?: 0)
    result = 31 * result + (location?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = StringBuilder(toStringPrefix).append(label).append(toStringSeparatorD).append(owner).append(toStringSeparatorC).append(media).append(toStringSeparatorA).append(review).append(toStringSeparatorB).append(location).append(')').toString()

  companion object {
    lateinit var toStringSeparatorA: String

    lateinit var toStringSeparatorB: String

    lateinit var toStringPrefix: String

    lateinit var toStringSeparatorD: String

    lateinit var labelParam: String

    lateinit var toStringSeparatorC: String


    init {
      initStrings(false)
    }

    // Passing true runs the assignments once through the nested call and then a second time. The
    // init block calls this with false, so every lateinit label is set before any toString reads
    // it.
    fun initStrings(reload: Boolean) {
      if (reload) {
        initStrings(false)
      }
      toStringSeparatorA = StringValueAdapter.decryptString("")
      toStringSeparatorB = StringValueAdapter.decryptString("")
      toStringPrefix = StringValueAdapter.decryptString("")
      toStringSeparatorD = StringValueAdapter.decryptString("")
      labelParam = StringValueAdapter.decryptString("")
      toStringSeparatorC = StringValueAdapter.decryptString("")
    }
  }
}
