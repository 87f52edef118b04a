/*
 * Pairs an optional release status with optional sunset info. toString writes the prefix, the
 * status, a separator, the sunset info and a closing parenthesis, and StringBuilder.append writes
 * a null field as the text null.
 */
package app.graphql2

import app.graphql.input.NgpReleaseStatus

data class GameStatusInfo(
  val ngpReleaseStatus: NgpReleaseStatus?,
  val ngpGameSunset: SunsetInfo?
) {
  override fun toString(): String {
    return StringBuilder(toStringPrefix).append(ngpReleaseStatus).append(toStringSeparator)
        .append(ngpGameSunset).append(')').toString()
  }

  companion object {
    private var toStringSeparator: String = ""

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
      toStringSeparator = UserProfile2.decodeString("")
    }
  }
}
