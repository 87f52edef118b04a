/*
 * Describes an error as a cause plus an optional localized label, with value-style equality,
 * hashing and printing over those two fields.
 */
package app.graphql2

class ErrorDetails2(
  public val cause: app.graphql.input.ErrorCause,
  public val localizedString: app.graphql2.Label?
) {

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.graphql2.ErrorDetails2) {
      return false
    }

    val that = other as? app.graphql2.ErrorDetails2 ?: return false
    // cause is compared by reference (!==) rather than with equals, which agrees with equals only
    // for types whose equal values are the same instance, such as enum constants.
    if (this.cause !== that.cause) {
      return false
    }
    if (this.localizedString != that.localizedString) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    val result: Int = 31 * cause.hashCode()
    // A missing label adds 0, so the hash is then just 31 times the cause's hash.
    return result + (localizedString?.hashCode() ?: 0)
  }

  override fun toString(): kotlin.String {
    return StringBuilder(toStringPrefix).append(cause).append(toStringSeparator).append(localizedString).append(')').toString()
  }

  public companion object {
    private lateinit var toStringPrefix: String

    private lateinit var causeParamName: String

    private lateinit var toStringSeparator: String

    @JvmStatic
    fun initStrings(decryptStingFlag: Boolean) {
      if (decryptStingFlag) initStrings(false)
      toStringPrefix =
          UserProfile2.decodeString("")
      causeParamName =
          UserProfile2.decodeString("")
      toStringSeparator =
          UserProfile2.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
