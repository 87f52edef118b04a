/*
 * Wraps one nullable handle string with value equality, a hash that is 0 for a null handle, and a
 * toString that starts from a prefix the companion sets when the class loads.
 */
package app.graphql

import app.codec.StringCodec

class FullHandle2(
  val fullHandle: String?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FullHandle2) return false
    if (fullHandle != other.fullHandle) return false
    return true
  }

  override fun hashCode(): Int = fullHandle?.hashCode() ?: 0

  override fun toString(): String = StringCodec.appendChar(StringBuilder(toStringPrefix), fullHandle, ')')

  companion object {
    lateinit var toStringPrefix: String

    init {
      initPrefix(false)
    }

    fun initPrefix(seed: Boolean) {
      if (seed) initPrefix(false)
      toStringPrefix = StringValueAdapter.decryptString("")
    }
  }
}
