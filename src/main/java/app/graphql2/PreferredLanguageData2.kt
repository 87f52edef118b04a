package app.graphql2

class PreferredLanguageData2(
  val typename: String,
  val success: PreferredLanguageData?,
  val invalidError: DescriptionData?,
  val error: DescriptionData?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is PreferredLanguageData2 -> (this.typename==other.typename && this.success==other.success && this.invalidError==other.invalidError && this.error==other.error)
      else -> false
    }
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + (success?.hashCode() ?: 0)
    result = 31 * result + (invalidError?.hashCode() ?: 0)
    result = 31 * result + (error?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return StringBuilder(prefixLabel)
      .append(typename)
      .append(successSeparator)
      .append(success)
      .append(invalidErrorSeparator)
      .append(invalidError)
      .append(errorSeparator)
      .append(error)
      .append(')')
      .toString()
  }

  companion object {
    private lateinit var successSeparator: String

    private lateinit var invalidErrorSeparator: String

    private lateinit var errorSeparator: String

    private lateinit var prefixLabel: String

    @JvmStatic
    fun initStrings(runInit: Boolean) {
      if (runInit) {
        initStrings(false)
      }
      errorSeparator = StringDecoder3.decode("")
      prefixLabel = StringDecoder3.decode("")
      invalidErrorSeparator = StringDecoder3.decode("")
      successSeparator = StringDecoder3.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
