/*
 * Wraps a non-null token string as a value object: two wrappers are equal exactly when their
 * tokens are equal, and the hash is the token's own hash. The companion decodes two strings when
 * the class loads.
 */
package app.graphql2

class TokenWrapper(
    val token: String
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TokenWrapper) return false

    if (token != other.token) return false

    return true
  }

  override fun hashCode(): Int = token.hashCode()

  /**
   * The token is printed in full between the decoded prefix and ')'.
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(token).append(')').toString()

  companion object {
    private lateinit var tokenParamMessage: String

    private lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    // True adds an extra pass through the false branch before both strings are assigned again.
    fun initStrings(initialized: Boolean) {
      if (initialized) {
        initStrings(false)
      }
      toStringPrefix = StringDecoder3.decodeString("")
      tokenParamMessage = StringDecoder3.decodeString("")
    }
  }
}
