/*
 * Mutation result data carrying a single required InfoListWrapper, with equality, hashing and
 * printing based on that one field.
 */
package app.graphql2

import com.apollographql.apollo3.api.Mutation

class RegisterPushConsentData(
  val registerPushConsent: InfoListWrapper
) : Mutation.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RegisterPushConsentData) return false
    if (registerPushConsent != other.registerPushConsent) return false
    return true
  }

  override fun hashCode(): Int {
    // The field is non-null, so its own hashCode is used directly with no null fallback.
    return registerPushConsent.hashCode()
  }

  override fun toString(): String = "${app.graphql2.RegisterPushConsentData.Companion.toStringPrefix}$registerPushConsent)"

  companion object {
    lateinit var registerPushConsentNullMessage: String
    lateinit var toStringPrefix: String

    init {
      app.graphql2.RegisterPushConsentData.Companion.initStrings()
    }

    @JvmStatic
    fun initStrings(reinit: Boolean = false) {
      if (reinit) {
        app.graphql2.RegisterPushConsentData.Companion.initStrings(false)
      }
      // Both companion strings are assigned here during class initialization; toString reads only
      // the prefix.
      app.graphql2.RegisterPushConsentData.Companion.registerPushConsentNullMessage = UserProfile2.decodeString(
          "")
      app.graphql2.RegisterPushConsentData.Companion.toStringPrefix = UserProfile2.decodeString("")
    }
  }
}
