/*
 * Mutation response data holding the list of stat outcomes. Equality and hash delegate to the
 * list, so element order and every element count.
 */
package app.graphql2

import com.apollographql.apollo3.api.Mutation

import app.gamesdk.util.XorListStrings

class SubmitStatsData(
  val stats: List<StatOutcomeFields>
) : Mutation.Data {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubmitStatsData) return false
    if (stats != other.stats) return false
    return true
  }

  /**
   * An empty list has the standard List hash of 1, so all responses with no stats share that hash
   * and are equal.
   */
  override fun hashCode(): Int = stats.hashCode()

  override fun toString(): String =
      XorListStrings.appendListChar(StringBuilder(toStringPrefix), stats, ')').toString()


  companion object {
    private lateinit var toStringPrefix: String

    private lateinit var statsNullMessage: String

    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(updated: Boolean) {

      if (updated) {
        initStrings(false)
      }
      toStringPrefix = UserProfile2.decodeString("")
      statsNullMessage = UserProfile2.decodeString("")
    }
  }
}
