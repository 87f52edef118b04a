/*
 * Holds the optional list of games from a game-detail query result and renders it as text after a
 * prefix that the companion assigns when first loaded.
 */
package app.graphql2

import app.gamesdk.util.XorListStrings
import com.apollographql.apollo3.api.Query
import com.netflix.nfgsdk.internal.graphql.data.PinotGameDetailPageQuery.Game

data class GameDetailPageData2(
  val games: List<Game>?
) : Query.Data {
  override fun toString(): String {
    return XorListStrings.appendListChar(StringBuilder(toStringPrefix), games, ')')
  }

  companion object {
    private var toStringPrefix: String = ""

    init {
      initDecodedStrings(false)
    }

    @JvmStatic
    fun initDecodedStrings(reinit: Boolean) {
      // A true flag runs the assignment twice; the inner call passes false, so the recursion stops
      // there.
      if (reinit) {
        initDecodedStrings(false)
      }
      toStringPrefix = UserProfile2.decodeString("")
    }
  }
}
