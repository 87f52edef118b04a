/*
 * Pairs a GraphQL __typename with an optional carousel section fragment and defines equality,
 * hashing and toString over both fields. The companion fills in the toString pieces once, when the
 * class is initialized.
 */
package app.graphql

class CarouselSectionWrapper(
  val __typename: String,
  val pinotCarouselSectionFragment: DetailData2?,
) {
  companion object {
    private lateinit var toStringPrefix: String

    private lateinit var typenameMessage: String

    private lateinit var toStringSeparator: String

    init {
      initStrings()
    }

    @JvmStatic
    fun initStrings(
      isConfigurationChange: Boolean = false,
    ) {
      // With true, the nested call uses the default false and assigns every string, and then this
      // call assigns them all again.
      if (isConfigurationChange) {
        initStrings()
      }

      toStringPrefix = StringDecoder2.decryptString("")

      typenameMessage = StringDecoder2.decryptString("")

      toStringSeparator = StringDecoder2.decryptString("")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CarouselSectionWrapper) return false

    if (__typename != other.__typename) return false
    if (pinotCarouselSectionFragment != other.pinotCarouselSectionFragment) return false

    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A null fragment adds 0, so the result is then just 31 times the typename hash.
    result = 31 * result + (pinotCarouselSectionFragment?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    toStringPrefix + __typename +
      toStringSeparator + pinotCarouselSectionFragment + ')'
}
