package app.graphql

class Connection2(
  val totalCount: Int,
  val edges: List<SectionEdgeWrapper>?,
  val pageInfo: PageInfo,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is Connection2 -> (this.totalCount==other.totalCount && this.edges==other.edges && this.pageInfo==other.pageInfo)
      else -> false
    }
  }

  override fun hashCode(): Int {
    var result = totalCount.hashCode()
    result = 31 * result + (edges?.hashCode() ?: 0)
    result = 31 * result + pageInfo.hashCode()
    return result
  }

  override fun toString(): String {
    return StringBuilder(prefixLabel)
      .append(totalCount)
      .append(edgesSeparator)
      .append(edges)
      .append(pageInfoSeparator)
      .append(pageInfo)
      .append(')')
      .toString()
  }

  companion object {
    private lateinit var edgesSeparator: String

    private lateinit var pageInfoSeparator: String

    private lateinit var prefixLabel: String

    @JvmStatic
    fun initStrings(runInit: Boolean) {
      if (runInit) {
        initStrings(false)
      }
      prefixLabel = StringDecoder2.decryptString("")
      edgesSeparator = StringDecoder2.decryptString("")
      pageInfoSeparator = StringDecoder2.decryptString("")
    }

    init {
      initStrings(false)
    }
  }
}
