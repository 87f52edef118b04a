package app.graphql2

import app.graphql.input.SortOrder

class ReasonMessage(
  val reason: SortOrder?,
  val localizedString: StringValue5?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is ReasonMessage -> (this.reason==other.reason && this.localizedString==other.localizedString)
      else -> false
    }
  }

  override fun hashCode(): Int {
    var result = (reason?.hashCode() ?: 0)
    result = 31 * result + (localizedString?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return StringBuilder(prefixLabel)
      .append(reason)
      .append(localizedStringSeparator)
      .append(localizedString)
      .append(')')
      .toString()
  }

  companion object {
    private lateinit var localizedStringSeparator: String

    private lateinit var prefixLabel: String

    @JvmStatic
    fun initStrings(runInit: Boolean) {
      if (runInit) {
        initStrings(false)
      }
      prefixLabel = StringDecoder3.decode("")
      localizedStringSeparator = StringDecoder3.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
