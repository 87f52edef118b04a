/*
 * Pairs a pagination cursor string with an optional UIEntityHolder node, printing both between
 * companion strings assigned in initStrings.
 */
package app.graphql

public data class Edge(
  public val cursor: String,
  public val node: UIEntityHolder?,
) {
  /**
   * A null node prints as "null" through string templating, and the text always ends with ")".
   */
  public override fun toString(): String = "$toStringPrefix$cursor$nodeLabel$node)"

  public companion object {
    internal lateinit var cursorMessage: String
    internal lateinit var nodeLabel: String
    internal lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    @JvmStatic
    public fun initStrings(update: Boolean) {
      if (update) initStrings(false)
      cursorMessage = StringDecoder.decryptString("")
      toStringPrefix = StringDecoder.decryptString("")
      nodeLabel = StringDecoder.decryptString("")
    }
  }
}
