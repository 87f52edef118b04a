/*
 * Apollo fragment data with a required label, an optional subtitle and a required content,
 * compared and hashed by value and printed with companion strings.
 */
package app.graphql

import com.apollographql.apollo3.api.Fragment

class ReferenceData(
  val label: String,
  val subtitle: String?,
  val content: AnyActionHolder,
) : Fragment.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ReferenceData) return false

    if (label != other.label) return false
    if (subtitle != other.subtitle) return false
    if (content != other.content) return false

    return true
  }

  override fun hashCode(): Int {
    var result = label.hashCode()
    // Only subtitle may be null, and it then adds 0, while label and content always contribute
    // their own hashes.
    result = 31 * result + (subtitle?.hashCode() ?: 0)
    result = 31 * result + content.hashCode()
    return result
  }

  override fun toString(): String =
    toStringPrefix + label +
      toStringSeparator1 + subtitle +
      toStringSeparator2 + content + ')'

  companion object {
    /**
     * Unlike the other strings here, this one is public, and toString does not use it.
     */
    lateinit var contentMessage: String

    private lateinit var toStringSeparator2: String

    private lateinit var labelMessage: String

    private lateinit var toStringPrefix: String

    private lateinit var toStringSeparator1: String

    init {
      initStrings()
    }

    @JvmStatic
    fun initStrings(
      isConfigurationChange: Boolean = false,
    ) {
      // A true argument runs the default path first, and this call then assigns all five strings a
      // second time.
      if (isConfigurationChange) {
        initStrings()
      }

      labelMessage = StringDecoder2.decryptString("")

      toStringSeparator1 = StringDecoder2.decryptString("")

      toStringSeparator2 = StringDecoder2.decryptString("")

      toStringPrefix = StringDecoder2.decryptString("")

      contentMessage = StringDecoder2.decryptString("")
    }
  }
}
