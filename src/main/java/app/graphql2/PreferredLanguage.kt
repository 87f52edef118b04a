/*
 * Wraps a single language string and prints it after a prefix label set in its companion.
 */
package app.graphql2

public data class PreferredLanguage(
  public val preferredLanguageForGame: String,
) {
  override fun toString(): String = buildString {
    append(toStringPrefix).append(preferredLanguageForGame)
    append(')')
  }

  public companion object {
    private lateinit var toStringPrefix: String

    private lateinit var nullMessage: String

    init {
      // Sets the labels when the companion loads, before any toString can read the lateinit
      // prefix.
      initStrings(false)
    }

    public fun initStrings(reinit: Boolean = false): Unit {
      if (reinit) {
        initStrings(false)
      }
      nullMessage=StringDecoder3.decodeString("");
      toStringPrefix=StringDecoder3.decodeString("");
    }
  }
}
