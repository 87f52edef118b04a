/*
 * Carries the result list from the revoke-push-consent mutation as Apollo Mutation.Data, and
 * renders it after a prefix with a closing parenthesis.
 */
package app.graphql2

import com.apollographql.apollo3.api.Mutation

data class RevokePushConsentData(
  val revokePushConsent: ResultList
) : Mutation.Data {
  override fun toString(): String {
    // A fresh builder on each call leaves the shared prefix field unchanged.
    return StringBuilder(toStringPrefix).append(revokePushConsent).append(')').toString()
  }

  companion object {
    private var revokeMessage: String = ""

    private var toStringPrefix: String = ""

    init {
      initDecodedStrings(false)
    }

    @JvmStatic
    fun initDecodedStrings(reinit: Boolean) {
      if (reinit) {
        initDecodedStrings(false)
      }
      toStringPrefix = UserProfile2.decodeString("")
      revokeMessage = UserProfile2.decodeString("")
    }
  }
}
