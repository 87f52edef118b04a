/*
 * Links a unified entity id to an optional artwork UrlValue and renders both as text using labels
 * that the companion decodes on load.
 */
package app.graphql2

data class ArtworkEntity(
    val unifiedEntityId: String,
    val artwork: UrlValue?
) {

  /**
   * A null artwork is appended as the text null; otherwise the UrlValue's own toString is used.
   */
  override fun toString(): String = StringBuilder(entityPrefix).append(unifiedEntityId).append(
         artworkLabel
  ).append(artwork).append(')').toString()

  companion object {
    private lateinit var artworkLabel: String

    private lateinit var unifiedEntityIdLabel: String

    private lateinit var entityPrefix: String

    init {
        initStrings(false)
    }

    /** Decodes the label strings; a true argument first repeats the call with false. */
    @JvmStatic
    fun initStrings(isFirstLoad: Boolean) {
        if (isFirstLoad) {
            initStrings(false)
        }

          artworkLabel = StringDecoder3.decodeString("")
          unifiedEntityIdLabel = StringDecoder3.decodeString("")
          entityPrefix = StringDecoder3.decodeString("")
    }
  }
}
