/*
 * OptionalText wraps one nullable handle string. Its equality and hash come from that string (0
 * when null), and its toString passes a companion prefix, the handle and ')' to
 * StringCodec.appendChar.
 */
package app.graphql

import app.codec.StringCodec

class OptionalText(
  val fullHandle: String?
) {
  override fun equals(other: Any?): Boolean {
    this === other && return true
    other !is OptionalText && return false
    fullHandle != other.fullHandle && return false
    return true
  }

  override fun hashCode(): Int = fullHandle?.hashCode() ?: 0

  override fun toString(): String = StringCodec.appendChar(StringBuilder(toStringPrefix), fullHandle, ')')

  companion object {
    lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    fun initStrings(reload: Boolean) {
      if (reload) {
        initStrings(false)
      }
      toStringPrefix = StringValueAdapter.decryptString("")
    }
  }
}
