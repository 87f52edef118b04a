/*
 * Wraps a single non-null id string with a bracketed text form.
 */
package app.graphql

public data class NodeId(
  public val id: String,
) {
  /**
   * For example, NodeId("a1") prints toStringPrefix, then a1, then ")".
   */
  public override fun toString(): String = "$toStringPrefix$id)"

  public companion object {
    internal lateinit var idMessage: String
    internal lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    @JvmStatic
    public fun initStrings(update: Boolean) {
      if (update) initStrings(false)
      idMessage = StringDecoder.decryptString("")
      toStringPrefix = StringDecoder.decryptString("")
    }
  }
}
