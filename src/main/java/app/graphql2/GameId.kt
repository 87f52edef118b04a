/*
 * Carries a non-null game id and renders it after a prefix; the companion fills both of its string
 * fields when the class loads and again on demand.
 */
package app.graphql2

import app.codec.StringCodec

data class GameId(
  val id: String
) {
  override fun toString(): String {
    return StringCodec.appendChar(StringBuilder(toStringPrefix), id, ')')
  }

  companion object {
    private var toStringPrefix: String = ""

    private var nullCheckMessage: String = ""

    init {
      initDecodedStrings(false)
    }

    @JvmStatic
    fun initDecodedStrings(reinit: Boolean) {
      if (reinit) {
        initDecodedStrings(false)
      }
      nullCheckMessage = UserProfile2.decodeString("")
      toStringPrefix = UserProfile2.decodeString("")
    }
  }
}
