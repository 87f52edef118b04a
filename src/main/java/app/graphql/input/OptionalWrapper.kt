/*
 * Wraps a single Optional holding a nullable EightOptionalInput. Equality and hashing pass
 * straight through to that Optional, and toString prints a prefix string, then the value, then
 * ')'.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

class OptionalWrapper(
  val `value`: Optional<EightOptionalInput?>,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OptionalWrapper) return false
    return value == other.value
  }

  /**
   * Returning the wrapped Optional's hash keeps this consistent with equals, which compares only
   * that same field.
   */
  override fun hashCode(): Int = value.hashCode()
  override fun toString(): String { return ToStringHelper.appendLast(StringBuilder(prefixLabel), value, ')') }
  companion object {
    private lateinit var prefixLabel: String
    private lateinit var paramName: String
    init {
      initWrapperStrings(false)
    }

    // Fills the string constants; with reinit set they are filled twice.
    @JvmStatic
    fun initWrapperStrings(reinit: Boolean) {
      if (reinit) {
        initWrapperStrings(false)
      }
      this.prefixLabel = StringDecoder.decode("")
      this.paramName = StringDecoder.decode("")
    }
  }
}
