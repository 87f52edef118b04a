/*
 * Holds one login result as received from GraphQL: the concrete type name plus two optional
 * objects for the success and failure shapes, and either may be null. equals and hashCode compare
 * all three fields in declaration order. toString joins the fields with label strings that the
 * companion assigns once, when the class is initialized.
 */
package app.graphql2

class LoginResult(
  val __typename: String,
  val onLoginSuccess: AccountWrapper?,
  val onLoginFailure: ErrorData?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoginResult) return false
    if (__typename != other.__typename) return false
    if (onLoginSuccess != other.onLoginSuccess) return false
    if (onLoginFailure != other.onLoginFailure) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A null part adds 0, so with both parts null the hash is 961 times the hash of __typename.
    result = 31 * result + (onLoginSuccess?.hashCode() ?: 0)
    result = 31 * result + (onLoginFailure?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "$toStringPrefix$__typename$toStringSeparatorSuccess$onLoginSuccess$toStringSeparatorFailure$onLoginFailure)"

  companion object {
    lateinit var toStringSeparatorSuccess: String
    lateinit var toStringSeparatorFailure: String
    lateinit var typenameNullMessage: String
    lateinit var toStringPrefix: String

    /**
     * Runs when the class is first initialized, so the lateinit strings are set before toString
     * can read them.
     */
    init {
      app.graphql2.LoginResult.Companion.initStrings()
    }

    @JvmStatic
    fun initStrings(reinit: Boolean = false) {
      if (reinit) {
        app.graphql2.LoginResult.Companion.initStrings(false)
      }
      app.graphql2.LoginResult.Companion.toStringPrefix = UserProfile2.decodeString("")
      app.graphql2.LoginResult.Companion.toStringSeparatorSuccess = UserProfile2.decodeString("")
      app.graphql2.LoginResult.Companion.typenameNullMessage = UserProfile2.decodeString("")
      app.graphql2.LoginResult.Companion.toStringSeparatorFailure = UserProfile2.decodeString("")
    }
  }
}
