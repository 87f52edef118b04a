/*
 * Holds the granted-access data: an optional Double named ngpTokenExpirationEpoch, an optional
 * renewed AuthToken and a required LimitsResult. equals compares the Double as a boxed value, then
 * the token and the limits. hashCode combines the same three fields in that order, and toString
 * labels them with strings that the companion assigns.
 */
package app.graphql2

class NgpTokenRenewal(
  val ngpTokenExpirationEpoch: Double?,
  val renewedAccessToken: AuthToken?,
  val limits: LimitsResult
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpTokenRenewal) return false
    // compared as objects, so NaN equals NaN and 0.0 differs from -0.0
    if (ngpTokenExpirationEpoch as Any? != other.ngpTokenExpirationEpoch as Any?) return false
    if (renewedAccessToken != other.renewedAccessToken) return false
    if (limits != other.limits) return false
    return true
  }

  override fun hashCode(): Int {
    // A null value starts the hash at 0; a present one uses Double.hashCode, which comes from its
    // bit pattern and so agrees with the boxed comparison in equals.
    var result = ngpTokenExpirationEpoch?.hashCode() ?: 0
    result = 31 * result + (renewedAccessToken?.hashCode() ?: 0)
    // limits is non-null, so it is hashed directly.
    result = 31 * result + limits.hashCode()
    return result
  }

  override fun toString(): String = "$toStringPrefix$ngpTokenExpirationEpoch$toStringSeparatorRenewed$renewedAccessToken$toStringSeparatorLimits$limits)"

  companion object {
    lateinit var limitsNullMessage: String
    lateinit var toStringSeparatorRenewed: String
    lateinit var toStringSeparatorLimits: String
    lateinit var toStringPrefix: String

    init {
      // Sets all four lateinit strings when the class is first initialized.
      app.graphql2.NgpTokenRenewal.Companion.initStrings()
    }

    @JvmStatic
    fun initStrings(reinit: Boolean = false) {
      if (reinit) {
        app.graphql2.NgpTokenRenewal.Companion.initStrings(false)
      }
      app.graphql2.NgpTokenRenewal.Companion.toStringSeparatorLimits = UserProfile2.decodeString(
          "")
      app.graphql2.NgpTokenRenewal.Companion.limitsNullMessage = UserProfile2.decodeString("")
      app.graphql2.NgpTokenRenewal.Companion.toStringPrefix = UserProfile2.decodeString("")
      app.graphql2.NgpTokenRenewal.Companion.toStringSeparatorRenewed = UserProfile2.decodeString("")
    }
  }
}
