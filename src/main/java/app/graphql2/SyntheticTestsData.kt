/*
 * Mutation result holding the optional list of TestCell values from allocateSyntheticTests,
 * rendered by XorListStrings.appendListChar after a prefix held in the companion.
 */
package app.graphql2

import app.gamesdk.util.XorListStrings
import com.apollographql.apollo3.api.Mutation

data class SyntheticTestsData(
  val allocateSyntheticTests: List<TestCell>?
) : Mutation.Data {
  override fun toString(): String {
    return XorListStrings.appendListChar(StringBuilder(toStringPrefix), allocateSyntheticTests, ')')
  }

  companion object {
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
    }
  }
}
