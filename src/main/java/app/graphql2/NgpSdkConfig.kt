/*
 * Holds an SsoSettings, a TrackingSampleRates, a ConfigPolicy, a ConfigSource and four Boolean
 * flags, every one of them nullable. equals compares each field in declaration order, and hashCode
 * folds them with a factor of 31. toString interleaves the values with eight label strings that
 * the companion's initStrings sets up when the class loads.
 */
package app.graphql2

import app.graphql.input.ConfigPolicy
import app.graphql.input.ConfigSource

public data class NgpSdkConfig(
  val androidSdkConfig: SsoSettings?,
  val appQoeConfig: TrackingSampleRates?,
  val ngpHomeExperience: ConfigPolicy?,
  val ngpPostLoginNavigation: ConfigSource?,
  val isRemoteDebugLoggerEnabled: Boolean?,
  val isPlayerAttributionEnabled: Boolean?,
  val isLegacyGamerProfileIdSupported: Boolean?,
  val isLegacyGamerAccessTokenSupported: Boolean?,
) {
  override fun toString(): String =
      "$toStringPrefix$androidSdkConfig$toStringSeparator$appQoeConfig$toStringSeparator2$ngpHomeExperience$toStringSeparator3$ngpPostLoginNavigation$toStringSeparator4$isRemoteDebugLoggerEnabled$toStringSeparator5$isPlayerAttributionEnabled$toStringSeparator6$isLegacyGamerProfileIdSupported$toStringSuffix$isLegacyGamerAccessTokenSupported)"
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSdkConfig) return false
      if (androidSdkConfig != other.androidSdkConfig) return false
      if (appQoeConfig != other.appQoeConfig) return false
      if (ngpHomeExperience != other.ngpHomeExperience) return false
      if (ngpPostLoginNavigation != other.ngpPostLoginNavigation) return false
      if (isRemoteDebugLoggerEnabled != other.isRemoteDebugLoggerEnabled) return false
      if (isPlayerAttributionEnabled != other.isPlayerAttributionEnabled) return false
      if (isLegacyGamerProfileIdSupported != other.isLegacyGamerProfileIdSupported) return false
      if (isLegacyGamerAccessTokenSupported != other.isLegacyGamerAccessTokenSupported) return false
      return true
  }

  /**
   * Starts from the hash of androidSdkConfig, or 0 when it is null, then multiplies by 31 and adds
   * the hash of each later field; a null Boolean adds 0, while true adds 1231 and false adds 1237.
   */
  override fun hashCode(): Int {
    var _hash: Int
    if (androidSdkConfig == null) {
      // Guard that only loops once HashGuard has dropped below its initial value.
      if (HashGuard <= 4219) {
        var guard: Int
        do {
          guard = HashGuard
        } while (guard + 26 != 35)
        HashGuard = (guard + guard) xor 0xb98
      }
      // While HashGuard stays at its starting value of 4220, the branch above is skipped, so a
      // null androidSdkConfig simply seeds the hash with 0.
      _hash = 0
    } else {
      _hash = androidSdkConfig.hashCode()
    }
    _hash = 31 * _hash + appQoeConfig.hashCode()
    _hash = 31 * _hash + ngpHomeExperience.hashCode()
    _hash = 31 * _hash + ngpPostLoginNavigation.hashCode()
    _hash = 31 * _hash + isRemoteDebugLoggerEnabled.hashCode()
    _hash = 31 * _hash + isPlayerAttributionEnabled.hashCode()
    _hash = 31 * _hash + isLegacyGamerProfileIdSupported.hashCode()
    _hash = 31 * _hash + isLegacyGamerAccessTokenSupported.hashCode()
    return _hash
  }

  public companion object {    private lateinit var toStringSeparator2: String

    /**
     * Public and mutable, and read only by hashCode within this class; it starts one above the
     * 4219 bound that hashCode checks.
     */
    @JvmField
    var HashGuard: Int = 4220
    private lateinit var toStringSeparator3: String
    private lateinit var toStringPrefix: String
    private lateinit var toStringSeparator6: String
    private lateinit var toStringSeparator4: String
    private lateinit var toStringSeparator: String
    private lateinit var toStringSeparator5: String
    private lateinit var toStringSuffix: String

    /**
     * Runs after the HashGuard initializer and before the lateinit label declarations; the labels
     * have no initializer, so what initStrings assigns here stays in place.
     */
    init {
      initStrings(false)
    }

    // Decodes this class's string constants.
    @JvmStatic
        fun initStrings(reload: Boolean) {
      if (reload) {
        NgpSdkConfig.initStrings(false)
      }
      toStringSeparator5 = StringDecoder3.decodeString("")
      toStringSeparator4 = StringDecoder3.decodeString("")
      toStringPrefix = StringDecoder3.decodeString("")
      toStringSeparator = StringDecoder3.decodeString("")
      toStringSeparator2 = StringDecoder3.decodeString("")
      toStringSeparator3 = StringDecoder3.decodeString("")
      toStringSuffix = StringDecoder3.decodeString("")
      toStringSeparator6 = StringDecoder3.decodeString("")
    }
  }
}
