/*
 * Wraps one nullable string and prints it after a prefix label that is set when the companion
 * loads.
 */
package app.graphql2

public data class StringValue5(
  public val value: String?,
) {
  /**
   * A null value prints as the text null.
   */
  override fun toString(): String = buildString {
    append(toStringPrefix).append(value)
    append(')')
  }

  public companion object {
    private lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    public fun initStrings(reinit: Boolean = false): Unit {
      if (reinit) {
        initStrings(false)
      }
      toStringPrefix=StringDecoder3.decodeString("");
    }
  }
}
