/*
 * Holds a typename and two optional branches, one for an available UPI handle and one for an
 * unavailable-handle error. It prints all three between labels set when the companion loads.
 */
package app.graphql2

public data class UpiHandleResult2(
  public val __typename: String,
  public val onUPIHandleAvailable: LocalizedDescriptionHolder?,
  public val onUPIHandleUnavailableError: AlertHolder?,
) {
  /**
   * Either branch may be null and then prints as null. Both branches are printed whichever one is
   * set.
   */
  override fun toString(): String = buildString {
    append(toStringPrefix).append(__typename).append(availableLabel).append(onUPIHandleAvailable)
    append(unavailableLabel).append(onUPIHandleUnavailableError)
    append(')')
  }

  public companion object {
    private lateinit var toStringPrefix: String

    private lateinit var availableLabel: String

    private lateinit var unavailableLabel: String

    private lateinit var typenameMessage: String

    init {
      initStrings(false)
    }

    public fun initStrings(reinit: Boolean = false): Unit {
      if (reinit) {
        initStrings(false)
      }
      availableLabel=StringDecoder3.decodeString("");
      typenameMessage=StringDecoder3.decodeString("");
      unavailableLabel=StringDecoder3.decodeString("");
      toStringPrefix=StringDecoder3.decodeString("");
    }
  }
}
