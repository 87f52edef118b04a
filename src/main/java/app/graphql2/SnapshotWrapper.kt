/*
 * Wraps an optional current snapshot and renders it after a prefix, writing null for a missing
 * snapshot, followed by a closing parenthesis.
 */
package app.graphql2

data class SnapshotWrapper(
  val currentSnapshot: SnapshotData2?
) {
  override fun toString(): String {
    return StringBuilder(toStringPrefix).append(currentSnapshot).append(')').toString()
  }

  companion object {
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
    }
  }
}
