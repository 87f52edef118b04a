/*
 * Serves as the Apollo Mutation.Data root around a nullable PreferredLanguageData2, with equality,
 * hashing and toString all based on that one field. A null preferredLanguage hashes to 0.
 */
package app.graphql2

import com.apollographql.apollo3.api.Mutation

class SavePreferredLanguageData(
    val preferredLanguage: PreferredLanguageData2?
) : Mutation.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SavePreferredLanguageData) return false

    if (preferredLanguage != other.preferredLanguage) return false

    return true
  }

  override fun hashCode(): Int {
    var result = preferredLanguage?.hashCode() ?: 0
    return result
  }

  /**
   * The prefix comes from the companion's init, which runs when the class loads and so before any
   * instance exists.
   */
  override fun toString(): String = StringBuilder(toStringPrefix).append(preferredLanguage).append(')').toString()

  companion object {
    private lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    // True first runs the false branch, so the prefix ends up decoded twice.
    fun initStrings(initialized: Boolean) {
         if (initialized) {
              initStrings(false)
         }
        toStringPrefix = StringDecoder3.decodeString("")
    }
  }
}
