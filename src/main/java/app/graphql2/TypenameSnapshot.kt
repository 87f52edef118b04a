/*
 * Pairs a typename with a required fragment snapshot and prints them between labels set once in
 * its companion.
 */
package app.graphql2

import app.graphql.RequiredFragmentData


public data class TypenameSnapshot(
  public val __typename: String,
  public val snapshot: RequiredFragmentData,
) {
  /**
   * snapshot is non-null, so its own toString always supplies the text after snapshotLabel.
   */
  override fun toString(): String = buildString {
    append(toStringPrefix).append(__typename).append(snapshotLabel).append(snapshot)
    append(')')
  }

  public companion object {
    private lateinit var toStringPrefix: String

    private lateinit var snapshotLabel: String

    private lateinit var typenameMessage: String

    private lateinit var snapshotMessage: String

    init {
      initStrings(false)
    }

    /**
     * With reinit true, the nested call assigns all four labels and this call then assigns them
     * again.
     */
    public fun initStrings(reinit: Boolean = false): Unit {
      if (reinit) {
        initStrings(false)
      }
      typenameMessage=StringDecoder3.decodeString("");
      snapshotMessage=StringDecoder3.decodeString("");
      snapshotLabel=StringDecoder3.decodeString("");
      toStringPrefix=StringDecoder3.decodeString("");
    }
  }
}
