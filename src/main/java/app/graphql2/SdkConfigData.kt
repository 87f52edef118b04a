/*
 * Serves as the Apollo Query.Data result holding a single NgpSdkConfig. Equality and hashing
 * reduce to those of that config, and toString puts a decoded label in front of it.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

public data class SdkConfigData(
  val ngpSdkConfig: NgpSdkConfig,
) : Query.Data {
  override fun toString(): String =
      "$toStringPrefix$ngpSdkConfig)"
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SdkConfigData) {
      return false
    }
    val that = other
    if (ngpSdkConfig != that.ngpSdkConfig) {
      return false
    }
    return true
  }

  /**
   * Returns the hash of the config unchanged, so an SdkConfigData and the NgpSdkConfig it wraps
   * produce the same hash.
   */
  override fun hashCode(): Int = ngpSdkConfig.hashCode()

  companion object {
    init {
      initStrings(false)
    }

    private lateinit var toStringPrefix: String
    private lateinit var nullCheckMessage: String

    // Decodes this class's string constants.
    @JvmStatic
    fun initStrings(reload: Boolean) {
      if (reload) {
        SdkConfigData.initStrings(false)
      }
      toStringPrefix = StringDecoder3.decodeString("")
      nullCheckMessage = StringDecoder3.decodeString("")
    }
  }
}
