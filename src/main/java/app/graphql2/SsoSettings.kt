/*
 * Single sign-on switches from the server: three nullable flags plus a nullable list of revoked
 * app packages that may itself hold nulls. All four fields take part in equality and hashing.
 * toString prints the flags with labels and passes the list to XorListStrings.appendListChar to
 * finish the text.
 */
package app.graphql2

import app.gamesdk.util.XorListStrings

class SsoSettings(
  val deviceIdTokenDisabled: Boolean?,
  val sharedLogoutDisabled: Boolean?,
  val ssoDisabled: Boolean?,
  val ssoRevokedAppPackages: List<String?>?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // A null flag and false are not equal here, so an unset setting and an explicit false stay
    // distinct. The lists compare element by element through List.equals.
    return when (other) {
      is SsoSettings -> (this.deviceIdTokenDisabled==other.deviceIdTokenDisabled && this.sharedLogoutDisabled==other.sharedLogoutDisabled && this.ssoDisabled==other.ssoDisabled && this.ssoRevokedAppPackages==other.ssoRevokedAppPackages)
      else -> false
    }
  }

  override fun hashCode(): Int {
    // Boolean hashes are 1231 for true and 1237 for false. Example: true followed by three nulls
    // gives 1231 times 29791, which is 36672721; all null gives 0.
    var result = (deviceIdTokenDisabled?.hashCode() ?: 0)
    result = 31 * result + (sharedLogoutDisabled?.hashCode() ?: 0)
    result = 31 * result + (ssoDisabled?.hashCode() ?: 0)
    result = 31 * result + (ssoRevokedAppPackages?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // The flags and their separators go into the builder first; appendListChar then receives the
    // builder, the package list and the closing ')', and its result is returned.
    return XorListStrings.appendListChar(
      StringBuilder(prefixLabel)
        .append(deviceIdTokenDisabled)
        .append(firstSeparator)
        .append(sharedLogoutDisabled)
        .append(secondSeparator)
        .append(ssoDisabled)
        .append(thirdSeparator),
      ssoRevokedAppPackages,
      ')'
    )
  }

  companion object {
    private lateinit var firstSeparator: String

    private lateinit var secondSeparator: String

    private lateinit var thirdSeparator: String

    private lateinit var prefixLabel: String

    @JvmStatic
    fun initStrings(runInit: Boolean) {
      if (runInit) {
        initStrings(false)
      }
      prefixLabel = StringDecoder3.decode("")
      secondSeparator = StringDecoder3.decode("")
      thirdSeparator = StringDecoder3.decode("")
      firstSeparator = StringDecoder3.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
