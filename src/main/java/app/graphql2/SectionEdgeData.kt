package app.graphql2

import com.apollographql.apollo3.api.Query

class SectionEdgeData(
  val pinotSectionEdgeById: SectionEdge?,
) : Query.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is SectionEdgeData -> (this.pinotSectionEdgeById==other.pinotSectionEdgeById)
      else -> false
    }
  }

  override fun hashCode(): Int {
    var result = (pinotSectionEdgeById?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return StringBuilder(prefixLabel)
      .append(pinotSectionEdgeById)
      .append(')')
      .toString()
  }

  companion object {
    private lateinit var prefixLabel: String

    @JvmStatic
    fun initStrings(runInit: Boolean) {
      if (runInit) {
        initStrings(false)
      }
      prefixLabel = StringDecoder3.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
