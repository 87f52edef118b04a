/*
 * Keeps one present Optional with value-based equals and hashCode. Its toString prefix comes from
 * a companion string filled during class initialisation.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

public class PresentValue(
  `value`: Optional.Present<*>,
) {
  /**
   * Narrowed on input to Optional.Present but exposed as Optional<*>, so code reading it cannot
   * tell from the type alone that it is always present.
   */
  public val `value`: Optional<*> = value

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PresentValue) return false
    return value == other.value
  }

  override fun hashCode(): Int = value.hashCode()
  /**
   * Writes presentPrefixLabel into a new builder, then passes the value and ')' to
   * ToStringHelper.appendLast.
   */
  override fun toString(): String = ToStringHelper.appendLast(StringBuilder(presentPrefixLabel), value, ')')
  public companion object {
    private lateinit var presentPrefixLabel: String
    private lateinit var presentParamName: String
    // The init block fills presentPrefixLabel before any instance exists. Without it, toString
    // would hit an uninitialised lateinit property.
    init {
      initPresentStrings(false)
    }

    // Fills the string constants; with reinit set they are filled twice.
    @JvmStatic
    public fun initPresentStrings(reinit: Boolean) {
      if (reinit) {
        initPresentStrings(false)
      }
      presentPrefixLabel = StringDecoder.decode("")
      presentParamName = StringDecoder.decode("")
    }
  }
}
