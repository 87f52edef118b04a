/*
 * Holds a single Optional that must be present when constructed, compared and hashed by that
 * value. toString reads a lateinit prefix that the companion sets while the class initialises.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

class PresentHolder(
  `value`: Optional.Present<*>,
) {
  /**
   * Only Optional.Present can reach this property through the constructor, although callers see it
   * typed as Optional<*>.
   */
  public val `value`: Optional<*> = value

  /**
   * A PresentHolder never equals a PresentBox or a PresentValue, even with the same wrapped value,
   * because the type check requires this exact class.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PresentHolder) return false
    return value == other.value
  }

  override fun hashCode(): Int = value.hashCode()
  override fun toString(): String { return ToStringHelper.appendLast(StringBuilder(prefixLabel), value, ')') }
  public companion object {
    private lateinit var paramName: String
    private lateinit var prefixLabel: String
    init {
      initPresentHolderStrings(false)
    }

    // Fills the string constants; with reinit set they are filled twice.
    @JvmStatic
    public fun initPresentHolderStrings(reinit: Boolean) {
      if (reinit) {
        initPresentHolderStrings(false)
      }
      this.prefixLabel = StringDecoder.decode("")
      this.paramName = StringDecoder.decode("")
    }
  }
}
