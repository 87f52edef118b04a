/*
 * Top-level query data with one optional carousel section field, compared, hashed and printed on
 * that field alone.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

class PinotSectionData(
  val pinotSectionByCursor: CarouselSectionData?
) : Query.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PinotSectionData) return false
    if (pinotSectionByCursor != other.pinotSectionByCursor) return false
    return true
  }

  override fun hashCode(): Int {
    // A null section hashes to 0, so two empty results compare equal and share a hash.
    return pinotSectionByCursor.hashCode()
  }

  override fun toString(): String = "${app.graphql2.PinotSectionData.Companion.toStringPrefix}$pinotSectionByCursor)"

  companion object {
    lateinit var toStringPrefix: String

    init {
      // Sets toStringPrefix when the class is initialized, before toString can read it.
      app.graphql2.PinotSectionData.Companion.initStrings()
    }

    @JvmStatic
    fun initStrings(reinit: Boolean = false) {
      if (reinit) {
        app.graphql2.PinotSectionData.Companion.initStrings(false)
      }
      app.graphql2.PinotSectionData.Companion.toStringPrefix = UserProfile2.decodeString("")
    }
  }
}
