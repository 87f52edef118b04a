/*
 * Mutation response data holding one nullable ngpProfileSwitch result, which is compared, hashed
 * and printed by that field alone.
 */
package app.graphql2

import com.apollographql.apollo3.api.Mutation

class ProfileSwitchData(
  val ngpProfileSwitch: ProfileSwitchResult?
) : Mutation.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProfileSwitchData) return false
    if (ngpProfileSwitch != other.ngpProfileSwitch) return false
    return true
  }

  /**
   * A null result hashes to 0; otherwise the result's own hash is used unchanged.
   */
  override fun hashCode(): Int = ngpProfileSwitch?.hashCode() ?: 0

  override fun toString(): String =
      StringBuilder(toStringPrefix).append(ngpProfileSwitch).append(')').toString()


  companion object {
    private lateinit var toStringPrefix: String

    // Sets the lateinit prefix when the class loads, before toString can read it.
    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(updated: Boolean) {

      if (updated) {
        initStrings(false)
      }
      toStringPrefix = UserProfile2.decodeString("")
    }
  }
}
