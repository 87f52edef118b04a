/*
 * Wraps a nullable list of SuccessData. Equality uses the list's element-by-element equals, a null
 * list hashes to 0, and toString prints the list after a decoded prefix.
 */
package app.graphql2

class InfoListWrapper(
    val infos: List<SuccessData>?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InfoListWrapper) return false

    if (infos != other.infos) return false

    return true
  }

  override fun hashCode(): Int = infos?.hashCode() ?: 0

  override fun toString(): String = StringBuilder(toStringPrefix).append(infos).append(')').toString()

  companion object {
    private lateinit var toStringPrefix: String

    init {
      initStrings(false)
    }

    // True only adds an extra decode pass before the prefix is assigned again.
    fun initStrings(initialized: Boolean) {
      if (initialized) {
        initStrings(false)
      }
      toStringPrefix = StringDecoder3.decodeString("")
    }
  }
}
