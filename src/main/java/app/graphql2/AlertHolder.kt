/*
 * Wraps one nullable AlertItem so that equality, hash and text all follow that single value.
 * toString reads a prefix that the companion's init block assigns when the class is first
 * initialized, so the prefix is set before any instance exists.
 */
package app.graphql2

class AlertHolder(
  val alert: AlertItem?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is AlertHolder -> (this.alert==other.alert)
      else -> false
    }
  }

  override fun hashCode(): Int {
    return (alert?.hashCode() ?: 0)
  }

  override fun toString(): String {
    return StringBuilder(toStringPrefix).append(alert).append(')').toString()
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
