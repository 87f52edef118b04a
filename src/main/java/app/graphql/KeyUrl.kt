/*
 * Holds an optional key and optional url, printed between a prefix and a separator assigned when
 * the companion loads.
 */
package app.graphql

public data class KeyUrl(
  public val `key`: String?,
  public val url: String?,
) {
  /**
   * Null key or url prints as "null"; assignment order in initStrings does not matter because both
   * strings are set before toString can read them.
   */
  public override fun toString(): String = "$toStringPrefix$key$separator$url)"

  public companion object {
    internal lateinit var toStringPrefix: String
    internal lateinit var separator: String

    init {
      initStrings(false)
    }

    @JvmStatic
    public fun initStrings(update: Boolean) {
      if (update) initStrings(false)
      separator = StringDecoder.decryptString("")
      toStringPrefix = StringDecoder.decryptString("")
    }
  }
}
