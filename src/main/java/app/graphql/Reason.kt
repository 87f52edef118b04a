/*
 * Wraps one optional reason string as a value. equals and hashCode depend only on that string,
 * with null hashing to 0, and toString prefixes it with a piece the companion decodes at class
 * initialization.
 */
package app.graphql

import app.codec.StringCodec

public class Reason(
  public val reason: String?,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Reason) return false
    if (reason != other.reason) return false
    return true
  }

  public override fun hashCode(): Int = reason.hashCode()

  public override fun toString(): String = """${reasonPrefix}$reason)"""

  companion object {
    init {
      initStrings(false)
    }

    internal lateinit var reasonPrefix: String

    @JvmStatic
    fun initStrings(reload: Boolean) {
      if (reload) {
        initStrings(false)
      }
      reasonPrefix = StringCodec.decode("")
    }
  }
}
