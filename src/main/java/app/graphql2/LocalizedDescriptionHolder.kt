/*
 * Wraps one nullable LocalizedStringRef, so two holders are equal exactly when their references
 * are equal, and their hashes then match. The print prefix is set by the companion's init block
 * when the class is initialized.
 */
package app.graphql2

class LocalizedDescriptionHolder(
  val localizedDescription: LocalizedStringRef?,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    return when (other) {
      is LocalizedDescriptionHolder -> (this.localizedDescription==other.localizedDescription)
      else -> false
    }
  }

  override fun hashCode(): Int {
    // Null maps to 0, which keeps the hash consistent with equals treating two null references as
    // equal.
    return (localizedDescription?.hashCode() ?: 0)
  }

  override fun toString(): String {
    return StringBuilder(toStringPrefix).append(localizedDescription).append(')').toString()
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
