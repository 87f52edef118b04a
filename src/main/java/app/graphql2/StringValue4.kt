/*
 * Wraps one nullable string and compares, hashes and prints by that value alone. The prefix used
 * by toString is assigned by the companion when the class initializes, before any instance exists.
 */
package app.graphql2

import app.codec.StringCodec

class StringValue4(
  val `value`: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is StringValue4 -> (this.value==other.value)
      else -> false
    }
  }

  override fun hashCode(): Int {
    return (value?.hashCode() ?: 0)
  }

  override fun toString(): String {
    // Hands the prefixed builder, the value and ')' to StringCodec.appendChar, which produces the
    // returned text.
    return StringCodec.appendChar(StringBuilder(toStringPrefix), value, ')')
  }

  companion object {
    private lateinit var toStringPrefix: String

    @JvmStatic
    fun initStrings(runInit: Boolean) {
      if (runInit) {
        initStrings(false)
      }
      toStringPrefix = StringDecoder3.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
