/*
 * Pairs a slot's client id with its current SnapshotData, both non-null. equals and hashCode use
 * the two fields in that order, and toString joins them with companion labels that are decoded
 * when the class loads.
 */
package app.graphql2

class SlotSnapshot(
  val slotClientId: String,
  val currentSnapshot: SnapshotData,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SlotSnapshot) return false
    if (slotClientId != other.slotClientId) return false
    if (currentSnapshot != other.currentSnapshot) return false
    return true
  }

  /**
   * For example, slotClientId hash 3 and snapshot hash 4 give 31*3+4 = 97. Swapping the two hashes
   * gives 127, so the order counts.
   */
  public override fun hashCode(): Int {
    var result = slotClientId.hashCode()
    result = 31 * result + currentSnapshot.hashCode()
    return result
  }

  /**
   * Builds prefixLabel, the id, separatorLabel, the snapshot and ')'; both labels must be set by
   * the companion's init first.
   */
  public override fun toString(): String = StringBuilder(prefixLabel)
      .append(slotClientId).append(separatorLabel).append(currentSnapshot).append(')').toString()

  public companion object {
    private lateinit var prefixLabel: String

    private lateinit var slotClientIdMessage: String

    private lateinit var currentSnapshotMessage: String

    private lateinit var separatorLabel: String

    init {
      initStrings(requiresInit = false)
    }

    // Decodes this class's string constants.
    @JvmStatic
    fun initStrings(requiresInit: Boolean) {
      // With true, all four fields are assigned by the nested call and then assigned again.
      if (requiresInit) {
        initStrings(false)
      }
      prefixLabel = StringDecoder.decode("")
      currentSnapshotMessage = StringDecoder.decode("")
      separatorLabel = StringDecoder.decode("")
      slotClientIdMessage = StringDecoder.decode("")
    }
  }
}
