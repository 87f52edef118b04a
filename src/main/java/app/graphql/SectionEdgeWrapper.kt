/*
 * Holds a typename string paired with an ItemRef edge, printed between companion strings that
 * initStrings assigns when the companion loads.
 */
package app.graphql

public data class SectionEdgeWrapper(
  public val typename: String,
  public val pinotSectionEdge: ItemRef,
) {
  /**
   * The ItemRef contributes its own toString between the separator and the closing ")".
   */
  public override fun toString(): String = "$toStringPrefix$typename$separator$pinotSectionEdge)"

  public companion object {
    internal lateinit var edgeMessage: String
    internal lateinit var separator: String
    internal lateinit var toStringPrefix: String
    internal lateinit var typenameMessage: String

    init {
      initStrings(false)
    }

    @JvmStatic
    public fun initStrings(update: Boolean) {
      // With update true, the false pass runs first and the four assignments then repeat, so each
      // field is assigned either way.
      if (update) initStrings(false)
      typenameMessage = StringDecoder.decryptString("")
      separator = StringDecoder.decryptString("")
      toStringPrefix = StringDecoder.decryptString("")
      edgeMessage = StringDecoder.decryptString("")
    }
  }
}
