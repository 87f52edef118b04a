/*
 * Ties a client-side slot id to its current snapshot id wrapper, giving the pair value equality, a
 * combined hash and a readable form.
 */
package app.graphql2

class SlotSnapshot2(
  public val slotClientId: String,
  public val currentSnapshot: app.graphql2.IdWrapper
) {

  override fun equals(other: kotlin.Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is app.graphql2.SlotSnapshot2) {
      return false
    }

    val that = other as? app.graphql2.SlotSnapshot2 ?: return false
    if (this.slotClientId != that.slotClientId) {
      return false
    }
    if (this.currentSnapshot != that.currentSnapshot) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    // The hash is 31 times the slot id's hash plus the snapshot's hash, e.g. 31 * 3 + 8 = 101;
    // both fields are non-null, so no null branch is needed.
    var result: Int = 31 * slotClientId.hashCode()
    return result + currentSnapshot.hashCode()
  }

  override fun toString(): kotlin.String {
    return StringBuilder(toStringPrefix).append(slotClientId).append(toStringSeparator).append(currentSnapshot).append(')').toString()
  }

  public companion object {
    private lateinit var slotClientIdParamName: String

    private lateinit var snapshotParamName: String

    private lateinit var toStringPrefix: String

    private lateinit var toStringSeparator: String

    @JvmStatic
    fun initStrings(decryptStingFlag: Boolean) {
      // With true, the nested call assigns all four strings and the lines below assign them again.
      if (decryptStingFlag) initStrings(false)
      snapshotParamName =
          UserProfile2.decodeString("")
      toStringSeparator =
          UserProfile2.decodeString("")
      slotClientIdParamName =
          UserProfile2.decodeString("")
      toStringPrefix =
          UserProfile2.decodeString("")
    }

    init {
      initStrings(false)
    }
  }
}
