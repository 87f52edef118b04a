/*
 * Pairs a GraphQL __typename with an optional DetailData2 fragment. It gives value equality over
 * both fields and a toString built from a prefix and suffix that the companion decodes.
 */
package app.graphql2

import app.graphql.DetailData2

public data class CarouselSectionData(
  val __typename: String,
  val pinotCarouselSectionFragment: DetailData2?,
) {
  override fun toString(): String =
      "$toStringPrefix$__typename$toStringSuffix$pinotCarouselSectionFragment)"
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CarouselSectionData) {
      return false
    }
    val that = other
    if (__typename != that.__typename) {
      return false
    }
    if (pinotCarouselSectionFragment != that.pinotCarouselSectionFragment) {
      return false
    }
    return true
  }

  /**
   * Computes 31 times the typename hash plus the fragment hash, with a null fragment counting as
   * 0; for example, a typename hash of 2 and a null fragment give 62.
   */
  override fun hashCode(): Int = 31 * __typename.hashCode() + pinotCarouselSectionFragment.hashCode()

  companion object {
    init {
      initStrings(false)
    }

    private lateinit var toStringPrefix: String
    private lateinit var typenameNullMessage: String
    private lateinit var toStringSuffix: String

    // Decodes this class's string constants.
    @JvmStatic
    fun initStrings(reload: Boolean) {
      if (reload) {
        CarouselSectionData.initStrings(false)
      }
      toStringPrefix = StringDecoder3.decodeString("")
      typenameNullMessage = StringDecoder3.decodeString("")
      toStringSuffix = StringDecoder3.decodeString("")
    }
  }
}
