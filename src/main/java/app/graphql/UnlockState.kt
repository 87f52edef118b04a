/*
 * Records an unlock time, which is always present, and a marked-read time, which may be null. Both
 * are untyped values compared with equals.
 */
package app.graphql

class UnlockState(
    val unlockedAt: Any,
    val markedReadAt: Any?,
) {
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UnlockState) return false
      if (unlockedAt != other.unlockedAt) return false
      if (markedReadAt != other.markedReadAt) return false
      return true
  }
  override fun hashCode(): Int {
    var result = unlockedAt.hashCode()
    // A null markedReadAt adds 0, leaving only unlockedAt's hash multiplied by 31.
    result = result * 31 + (markedReadAt?.hashCode() ?: 0)
    return result
  }
  /**
   * Reads markedReadAtLabel and toStringPrefix, which the companion's init block sets before any
   * instance can exist.
   */
  override fun toString(): String = toStringPrefix + unlockedAt + markedReadAtLabel + markedReadAt + ')'
  companion object {
    lateinit var unlockedAtMessage: String

    lateinit var markedReadAtLabel: String

    lateinit var toStringPrefix: String
    init {
      initStrings(false)
    }
    // Decodes the string constants used by this class
    @JvmStatic
    fun initStrings(initialized: Boolean){
      if (initialized) initStrings(false)
      toStringPrefix = StringValueAdapter.decryptString("")
      markedReadAtLabel = StringValueAdapter.decryptString("")
      unlockedAtMessage = StringValueAdapter.decryptString("")
    }
  }
}
