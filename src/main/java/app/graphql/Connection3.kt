/*
 * Holds one page of a connection: a total count, an optional edge list and page info. Equality
 * covers all three fields, and toString is built from label strings kept in the companion. The
 * companion's init block fills those labels when the class is first initialized, so they are set
 * before any toString call.
 */
package app.graphql

data class Connection3(
  val totalCount: Int,
  val edges: List<CursorEdge>?,
  val pageInfo: PageInfo3
) {
  companion object {
    lateinit var toStringPrefix: String; private set
    lateinit var toStringEdges: String; private set
    lateinit var nullCheckMessage: String; private set
    lateinit var toStringPageInfo: String; private set
    
    init {
      initStrings(false)
    }
    
    @JvmStatic
    fun initStrings(rerun: Boolean) {
      // With rerun set, the nested call assigns every label and the lines below assign them again,
      // so each field ends up set either way.
      if (rerun) initStrings(false)
      toStringEdges = 
        StringValueAdapter.decryptString("")
      toStringPageInfo = 
        StringValueAdapter.decryptString("")
      nullCheckMessage = 
        StringValueAdapter.decryptString("")
      toStringPrefix = 
        StringValueAdapter.decryptString("")
    }
  }
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Connection3) return false
    if (totalCount != other.totalCount) return false
    if (edges != other.edges) return false
    if (pageInfo != other.pageInfo) return false
    return true
  }

  override fun hashCode(): Int {
    var result = totalCount.hashCode()
    // Kotlin's hashCode on a null edges list gives 0. For example, totalCount 2 with null edges
    // gives 31*2+0 = 62 before the pageInfo step.
    result = 31 * result + (edges.hashCode()) 
    result = 31 * result + (pageInfo.hashCode()) 
    return result
  }

  /**
   * A null edges list is appended by StringBuilder as the text null.
   */
  override fun toString() = StringBuilder(toStringPrefix).append(totalCount).append(toStringEdges)
      .append(edges).append(toStringPageInfo).append(pageInfo).append(')').toString()
}
