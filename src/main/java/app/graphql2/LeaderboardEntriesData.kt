/*
 * Pairs a GraphQL type name with an entries fragment. Equals and hashCode are the data-class ones
 * over both fields, while toString joins two private labels that the companion decodes on first
 * load.
 */
package app.graphql2

import app.graphql.ItemsFragment

public data class LeaderboardEntriesData(
  public val __typename: String,
  public val leaderboardEntries: ItemsFragment,
) {
  override fun toString(): String = buildString {
    append(prefixLabel).append(__typename).append(entriesLabel).append(leaderboardEntries)
    append(')')
  }

  public companion object {
    private lateinit var prefixLabel: String

    private lateinit var entriesLabel: String

    private lateinit var typenameMessage: String

    private lateinit var entriesMessage: String

    init {
      initStrings(false)
    }

    /**
     * No argument means false; true assigns every label twice, once in the nested call and once
     * here.
     */
    public fun initStrings(reinit: Boolean = false): Unit {
      if (reinit) {
        initStrings(false)
      }
      prefixLabel=StringDecoder3.decodeString("");
      entriesLabel=StringDecoder3.decodeString("");
      typenameMessage=StringDecoder3.decodeString("");
      entriesMessage=StringDecoder3.decodeString("");
    }
  }
}
