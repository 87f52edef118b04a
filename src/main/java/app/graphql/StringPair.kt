/*
 * Holds an optional url and key with value equality, hashing and a toString of the form prefix,
 * url, separator, key and a closing parenthesis.
 */
package app.graphql

class StringPair(
  val url: String?,
  val key: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StringPair) return false

    if (url != other.url) return false
    if (key != other.key) return false

    return true
  }

  override fun hashCode(): Int {
    // A null url or key each counts as 0, so StringPair(null, null) hashes to 0 and equals any
    // other pair whose fields are both null.
    var result = url?.hashCode() ?: 0
    result = 31 * result + (key?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
    toStringPrefix + url +
      toStringSeparator + key + ')'

  companion object {
    private lateinit var toStringPrefix: String

    private lateinit var toStringSeparator: String

    init {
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
