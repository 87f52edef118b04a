/*
 * Badge holds a total count, a nullable list of nullable SectionEdgeWrapper entries and a
 * PageInfo, compared field by field, with a toString built from labels that the companion loads at
 * class initialisation.
 */
package app.graphql

class Badge(
  val totalCount: Int,
  val edges: List<SectionEdgeWrapper?>?,
  val pageInfo: PageInfo
) {
  override fun equals(other: Any?): Boolean {
    this === other && return true
    other !is Badge && return false
    totalCount != other.totalCount && return false
    edges != other.edges && return false
    pageInfo != other.pageInfo && return false
    return true
  }

  /**
   * Folds the fields with factor 31, and a null edges list counts as 0. For example, totalCount 2,
   * null edges and pageInfo hash 5 give 2, then 62, then 1927.
   */
  override fun hashCode(): Int {
    var result: Int = totalCount.hashCode()
    result = 31 * result + (edges?.hashCode() ?: 0)
    result = 31 * result + pageInfo.hashCode()
    return result
  }

  override fun toString(): String = StringBuilder(toStringPrefix).append(totalCount).append(toStringSeparator).append(edges).append(Badge.toStringSuffix).append(pageInfo).append(')').toString()

  companion object {
    lateinit var toStringSuffix: String

    lateinit var toStringSeparator: String

    lateinit var pageInfoLabel: String

    lateinit var toStringPrefix: String


    init {
      initStrings(false)
    }

    // With reload true, the labels are assigned twice: once by the nested call and again below.
    fun initStrings(reload: Boolean) {
      if (reload) {
        initStrings(false)
      }
      pageInfoLabel = StringValueAdapter.decryptString("")
      toStringSuffix = StringValueAdapter.decryptString("")
      toStringSeparator = StringValueAdapter.decryptString("")
      toStringPrefix = StringValueAdapter.decryptString("")
    }
  }
}
