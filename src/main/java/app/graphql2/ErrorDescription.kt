/*
 * Holds one nullable description string and compares, hashes and prints by that value alone. The
 * text prefix is assigned by the companion during class initialization, so toString never reads it
 * unset.
 */
package app.graphql2

import app.codec.StringCodec

class ErrorDescription(
  val description: String?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is ErrorDescription -> (this.description==other.description)
      else -> false
    }
  }

  override fun hashCode(): Int {
    return (description?.hashCode() ?: 0)
  }

  override fun toString(): String {
    // Passes the prefixed builder, the description and the closing ')' to StringCodec.appendChar,
    // and returns its result.
    return StringCodec.appendChar(StringBuilder(toStringPrefix), description, ')')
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
