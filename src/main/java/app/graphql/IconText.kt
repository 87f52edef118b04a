/*
 * Holds an optional icon id and optional text, printed between a prefix and a separator that
 * initStrings assigns.
 */
package app.graphql

public data class IconText(
  public val iconId: Int?,
  public val text: String?,
) {
  /**
   * Either value may be null and then prints as "null"; the output always closes with ")".
   */
  public override fun toString(): String = "$toStringPrefix$iconId$separator$text)"

  public companion object {
    internal lateinit var separator: String
    internal lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    @JvmStatic
    public fun initStrings(update: Boolean) {
      if (update) initStrings(false)
      toStringPrefix = StringDecoder.decryptString("")
      separator = StringDecoder.decryptString("")
    }
  }
}
