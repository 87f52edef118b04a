/*
 * Wraps one optional artwork value so that instances compare, hash and print by that value alone.
 * The printed form is a label from the companion, then the artwork, then a closing parenthesis.
 */
package app.graphql

class ExtraData(
  val artwork: BasicImageHolder?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ExtraData) return false

    if (artwork != other.artwork) return false

    return true
  }

  override fun hashCode(): Int {
    // Null artwork gives hash 0.
    var result = artwork?.hashCode() ?: 0
    return result
  }

  override fun toString(): String {
    return StringBuilder(toStringPrefix).append(artwork).append(')').toString()
  }

  private companion object {
    lateinit var toStringPrefix: String

    fun initStrings(quick: Boolean) {
      if(quick) {
                initStrings(false)
            }
      toStringPrefix = StringDecoder2.decryptString("")
    }

    init {
      initStrings(false)
    }

  }
}
