/*
 * Result that carries a typename and either a PreferredLanguage on success or an ErrorDescription,
 * both nullable; nothing here requires exactly one of them to be set. Equality needs all three
 * fields to match, and the hash folds them in declaration order.
 */
package app.graphql2

class PlayerResetLanguageResult(
  val typename: String,
  val success: PreferredLanguage?,
  val error: ErrorDescription?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is PlayerResetLanguageResult -> (this.typename==other.typename && this.success==other.success && this.error==other.error)
      else -> false
    }
  }

  override fun hashCode(): Int {
    // Example: with success and error both null, the two 31-steps add nothing, so the result is
    // 961 times the typename hash.
    var result = typename.hashCode()
    result = 31 * result + (success?.hashCode() ?: 0)
    result = 31 * result + (error?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // Prints the prefix, typename, success separator, success, error separator, error and ')', in
    // that order.
    return StringBuilder(prefixLabel)
      .append(typename)
      .append(successSeparator)
      .append(success)
      .append(errorSeparator)
      .append(error)
      .append(')')
      .toString()
  }

  companion object {
    private lateinit var successSeparator: String

    private lateinit var errorSeparator: String

    private lateinit var prefixLabel: String

    private lateinit var nullCheckMessage: String

    @JvmStatic
    fun initStrings(runInit: Boolean) {
      if (runInit) {
        initStrings(false)
      }
      errorSeparator = StringDecoder3.decode("")
      prefixLabel = StringDecoder3.decode("")
      nullCheckMessage = StringDecoder3.decode("")
      successSeparator = StringDecoder3.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
