/*
 * Outcome of an SSO token renewal. typename holds the concrete response type, ssoTokenRenewed
 * carries the new token when present, and ssoTokenNotRenewed carries a failure reason when
 * present. Comparison and hashing cover all three fields, and toString reads text pieces set in
 * the companion when the class loads.
 */
package app.graphql2

class SsoTokenResult(
  val typename: String,
  val ssoTokenRenewed: SsoToken?,
  val ssoTokenNotRenewed: FailureReason?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SsoTokenResult) return false
    if (typename != other.typename) return false
    if (ssoTokenRenewed != other.ssoTokenRenewed) return false
    if (ssoTokenNotRenewed != other.ssoTokenNotRenewed) return false
    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    // Field order matters here: a typename hash of 1, a renewed hash of 4 and no failure give
    // (31*1+4)*31 = 1085.
    result = 31 * result + (ssoTokenRenewed?.hashCode() ?: 0)
    result = 31 * result + (ssoTokenNotRenewed?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      StringBuilder(toStringPrefix).append(typename).append(renewedSeparator).append(ssoTokenRenewed).append(notRenewedSeparator).append(ssoTokenNotRenewed).append(')').toString()


  companion object {
    private lateinit var notRenewedSeparator: String

    private lateinit var toStringPrefix: String

    private lateinit var renewedSeparator: String

    private lateinit var typenameNullMessage: String

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(updated: Boolean) {

      // Passing true triggers a recursive assignment first, then the same assignments again.
      if (updated) {
        initStrings(false)
      }
      toStringPrefix = UserProfile2.decodeString("")
      typenameNullMessage = UserProfile2.decodeString("")
      renewedSeparator = UserProfile2.decodeString("")
      notRenewedSeparator = UserProfile2.decodeString("")
    }
  }
}
