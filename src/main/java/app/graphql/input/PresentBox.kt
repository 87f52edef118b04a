/*
 * Wraps one Optional that the constructor requires to be present. Equality and hash come from that
 * value alone, and toString prints a prefix from the companion followed by the value and ')'.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

class PresentBox(
  `value`: Optional.Present<*>,
) {
  /**
   * The constructor parameter accepts only Optional.Present, so this property always holds a
   * Present even though it is declared with the wider Optional<*> type.
   */
  val `value`: Optional<*> = value

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PresentBox) return false
    return value == other.value
  }

  /**
   * Matches equals, which also looks only at value. Two boxes holding equal Present values
   * therefore hash the same.
   */
  override fun hashCode(): Int = value.hashCode()
  override fun toString(): String { return ToStringHelper.appendLast(StringBuilder(prefixLabel), value, ')') }
  companion object {
    private lateinit var prefixLabel: String
    private lateinit var paramName: String
    init {
      initPresentBoxStrings(false)
    }

    // Fills the string constants; with reinit set they are filled twice.
    @JvmStatic
    fun initPresentBoxStrings(reinit: Boolean) {
      if (reinit) {
        initPresentBoxStrings(false)
      }
      this.paramName = StringDecoder.decode("")
      this.prefixLabel = StringDecoder.decode("")
    }
  }
}
