/*
 * Wraps a nullable game description for a GraphQL result. Its hash falls back to 0 when the
 * description is null, and its text form starts from a prefix that the companion sets when first
 * loaded.
 */
package app.graphql2

import app.codec.StringCodec

data class GameDescription(
  val description: String?
) {
  override fun hashCode(): Int {
    val description = this.description
    val result: Int
    if (description == null) {
      // Entered only once hashState has been set to 8548 or less; the loop has no exit.
      if (hashState <= 8548) {
        while (true) {
          val state = hashState
          when (state + 26) {
            5 -> {
              hashState = (state shr 115) % 23
              hashState = hashState xor 0x158e
            }
            200 -> {
            }
            360 -> {
              hashState = (state xor 0x993) * 23
              hashState = hashState xor 0x158e
            }
            433 -> {
              hashState = hashState xor 0x158e
            }
            else -> continue
          }
          // With non-negative operands the new state falls in 0..34; a negative state can give a
          // negative remainder, since % keeps the sign of the dividend.
          hashState = (hashState % 81 + state) % 35
        }
      }
      result = 0
    } else {
      result = description.hashCode()
    }
    return result
  }

  override fun toString(): String {
    return StringCodec.appendChar(StringBuilder(toStringPrefix), description, ')')
  }

  companion object {
    @JvmField
    var hashState: Int = 8549

    private var toStringPrefix: String = ""

    init {
      initDecodedStrings(false)
    }

    @JvmStatic
    fun initDecodedStrings(reinit: Boolean) {
      if (reinit) {
        initDecodedStrings(false)
      }
      toStringPrefix = UserProfile2.decodeString("")
    }
  }
}
