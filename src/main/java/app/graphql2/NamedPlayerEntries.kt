/*
 * Pairs a name with optional player-centric entries and prints both between labels that its
 * companion fills when it first loads.
 */
package app.graphql2

public data class NamedPlayerEntries(
  public val name: String,
  public val playerCentricEntries: LeaderboardEntriesItem2?,
) {
  /**
   * playerCentricEntries prints through LeaderboardEntriesItem2.toString, or as the text null when
   * absent.
   */
  override fun toString(): String = buildString {
    append(prefixLabel).append(name).append(entriesLabel).append(playerCentricEntries)
    append(')')
  }

  public companion object {
    private lateinit var prefixLabel: String

    private lateinit var entriesLabel: String

    private lateinit var nameMessage: String

    init {
      initStrings(false)
    }

    public fun initStrings(reinit: Boolean = false): Unit {
      if (reinit) {
        initStrings(false)
      }
      entriesLabel=StringDecoder3.decodeString("");
      nameMessage=StringDecoder3.decodeString("");
      prefixLabel=StringDecoder3.decodeString("");
    }
  }
}
