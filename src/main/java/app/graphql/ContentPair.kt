/*
 * Apollo fragment data holding two optional contents, compared and hashed by value, with a
 * toString assembled from companion strings.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class ContentPair(
  val primaryContent: MovieOrShowRef?,
  val secondaryContent: ExtraData?,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ContentPair) return false

    if (primaryContent != other.primaryContent) return false
    if (secondaryContent != other.secondaryContent) return false

    return true
  }

  override fun hashCode(): Int {
    // Both fields may be null and each null adds 0, so two nulls give 0, and a null primary with a
    // secondary hashing to 7 gives 31 * 0 + 7 = 7.
    var result = primaryContent?.hashCode() ?: 0
    result = 31 * result + (secondaryContent?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    toStringPrefix +
      primaryContent + toStringSeparator +
      secondaryContent + ')'

  companion object {
    private lateinit var toStringSeparator: String

    private lateinit var toStringPrefix: String

    init {
      // Runs when the class is initialized, so the lateinit strings are set before any instance's
      // toString reads them.
      initStrings()
    }

    @JvmStatic
    fun initStrings(
      isConfigurationChange: Boolean = false,
    ) {
      if (isConfigurationChange) {
        initStrings()
      }

      toStringPrefix = StringDecoder2.decryptString("")

      toStringSeparator = StringDecoder2.decryptString("")
    }
  }
}
