/*
 * Carries the nullable result of a mutation that resets the preferred language, with equality,
 * hashing and printing based on that result alone.
 */
package app.graphql2

import com.apollographql.apollo3.api.Mutation

class ResetLanguageData(
  public val resetPreferredLanguage: app.graphql2.PlayerResetLanguageResult?
) : Mutation.Data {

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.graphql2.ResetLanguageData) {
      return false
    }

    val that = other as? app.graphql2.ResetLanguageData ?: return false
    if (this.resetPreferredLanguage != that.resetPreferredLanguage) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    // A null result contributes 0 instead of throwing, so instances without a result can still be
    // used as map keys.
    return resetPreferredLanguage?.hashCode() ?: 0
  }

  override fun toString(): kotlin.String {
    return StringBuilder(toStringPrefix).append(resetPreferredLanguage).append(')').toString()
  }

  public companion object {
    private lateinit var toStringPrefix: String

    @JvmStatic
    fun initStrings(decryptStingFlag: Boolean) {
      if (decryptStingFlag) initStrings(false)
      toStringPrefix =
          UserProfile2.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
