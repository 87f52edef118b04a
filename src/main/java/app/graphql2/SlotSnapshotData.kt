/*
 * Associates a slot client ID with its current TypenameSnapshot as a value object. Both fields are
 * non-null, equality and hashing use both in declaration order, and toString places them after a
 * prefix and separator that the companion decodes.
 */
package app.graphql2

public data class SlotSnapshotData(
  val slotClientId: String,
  val currentSnapshot: TypenameSnapshot,
) {
  override fun toString(): String =
      "$toStringPrefix$slotClientId$toStringSeparator$currentSnapshot)"
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is SlotSnapshotData) {
      return false
    }
    val that = other
    if (slotClientId != that.slotClientId) {
      return false
    }
    if (currentSnapshot != that.currentSnapshot) {
      return false
    }
    return true
  }

  /**
   * Neither field is nullable, so both hashes come straight from the values; for example, hashes 3
   * and 4 give 31 * 3 + 4 = 97.
   */
  override fun hashCode(): Int = 31 * slotClientId.hashCode() + currentSnapshot.hashCode()

  companion object {
    init {
      initStrings(false)
    }

    private lateinit var toStringPrefix: String
    private lateinit var slotClientIdNullMessage: String
    private lateinit var currentSnapshotNullMessage: String
    private lateinit var toStringSeparator: String

    // Decodes this class's string constants.
    @JvmStatic
    fun initStrings(reload: Boolean) {
      if (reload) {
        SlotSnapshotData.initStrings(false)
      }
      toStringPrefix = StringDecoder3.decodeString("")
      slotClientIdNullMessage = StringDecoder3.decodeString("")
      currentSnapshotNullMessage = StringDecoder3.decodeString("")
      toStringSeparator = StringDecoder3.decodeString("")
    }
  }
}
