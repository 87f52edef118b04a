/*
 * Joins a typename with two nested values, gameSummary and gameArtwork, compared and hashed in
 * declaration order; toString reads three text pieces that the companion decodes when the class
 * first loads.
 */
package app.graphql

import app.codec.StringCodec

public class GameItem(
  public val typename: String,
  public val gameSummary: NgpLeaderboard,
  public val gameArtwork: PayloadData,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GameItem) return false
    if (typename != other.typename) return false
    if (gameSummary != other.gameSummary) return false
    if (gameArtwork != other.gameArtwork) return false
    return true
  }

  public override fun hashCode(): Int {
    // All three properties are non-null, so each step here calls the property's own hashCode.
    var result = typename.hashCode()
    result = 31 * result + gameSummary.hashCode()
    result = 31 * result + gameArtwork.hashCode()
    return result
  }

  public override fun toString(): String =
      """${gameItemPrefix}${typename}$gameSummaryMessage$gameSummary$gameArtworkMessage$gameArtwork)"""

  companion object {
    init {
      initStrings(false)
    }

    internal lateinit var gameItemPrefix: String

    internal lateinit var gameSummaryMessage: String

    internal lateinit var gameArtworkMessage: String

    @JvmStatic
    fun initStrings(reload: Boolean) {
      // A reload first runs a plain initialization and then repeats the assignments below, so each
      // piece is decoded afresh.
      if (reload) {
        initStrings(false)
      }
      gameSummaryMessage = StringCodec.decode("")

      gameArtworkMessage = StringCodec.decode("")

      gameItemPrefix = StringCodec.decode("")
    }
  }
}
