/*
 * Holds an optional link URI and an optional subtitle with value equality, a null-tolerant hash,
 * and a text form using companion strings set when the companion initializes.
 */
package app.graphql

public class UniversalLink(
  public val universalLinkUri: String?,
  public val displaySubtitle: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UniversalLink) return false
    if (universalLinkUri != other.universalLinkUri) return false
    if (displaySubtitle != other.displaySubtitle) return false
    return true
  }

  override fun hashCode(): Int {
    // Null fields hash to 0, so two all-null instances both hash to 0 and compare equal.
    var __result = universalLinkUri.hashCode()
    __result = 31 * __result + displaySubtitle.hashCode()
    return __result
  }

  override fun toString(): String = buildString {
    append(toStringPrefix)
    // StringBuilder prints a null field as the text null.
    append(universalLinkUri)
    append(toStringMiddle)
    append(displaySubtitle)
    append(')')
  }

  companion object {
    lateinit var toStringMiddle: String

    lateinit var toStringPrefix: String

    init {
      resetStrings(false)
    }

    /**
     * Decodes the strings used for toString.
     */
    @Suppress("unused")
    fun resetStrings(lock: Boolean) {
      if (lock) resetStrings(false)
      toStringPrefix = StringValueAdapter.decryptString("")
      toStringMiddle = StringValueAdapter.decryptString("")
    }
  }
}
