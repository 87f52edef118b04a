/*
 * Represents a progress-slot query result: __typename names the concrete type, and two optional
 * objects hold a slot snapshot or a validation error's description. equals checks the typename
 * first and then both objects, and hashCode folds them in the same order. toString places the two
 * objects after separators held by the companion, so those strings must be assigned first, which
 * the companion init does.
 */
package app.graphql2

class NgpProgressSlotResult(
  val __typename: String,
  val onNGPProgress_Slot: SlotSnapshotData?,
  val onNGPProgress_ValidationError: DescriptionWrapper?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpProgressSlotResult) return false
    if (__typename != other.__typename) return false
    if (onNGPProgress_Slot != other.onNGPProgress_Slot) return false
    if (onNGPProgress_ValidationError != other.onNGPProgress_ValidationError) return false
    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // Example: typename hash 2, slot hash 5 and no error give 31*(31*2+5) = 2077.
    result = 31 * result + (onNGPProgress_Slot?.hashCode() ?: 0)
    result = 31 * result + (onNGPProgress_ValidationError?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "$toStringPrefix$__typename$toStringSeparatorSlot$onNGPProgress_Slot$toStringSeparatorValidation$onNGPProgress_ValidationError)"

  companion object {
    lateinit var toStringSeparatorValidation: String
    lateinit var toStringPrefix: String
    lateinit var typenameNullMessage: String
    lateinit var toStringSeparatorSlot: String

    init {
      // Runs on class initialization, before any toString call can read the fields.
      app.graphql2.NgpProgressSlotResult.Companion.initStrings()
    }

    @JvmStatic
    fun initStrings(reinit: Boolean = false) {
      if (reinit) {
        app.graphql2.NgpProgressSlotResult.Companion.initStrings(false)
      }
      app.graphql2.NgpProgressSlotResult.Companion.toStringSeparatorValidation = UserProfile2.decodeString(
          "")
      app.graphql2.NgpProgressSlotResult.Companion.toStringPrefix = UserProfile2.decodeString("")
      app.graphql2.NgpProgressSlotResult.Companion.typenameNullMessage = UserProfile2.decodeString("")
      app.graphql2.NgpProgressSlotResult.Companion.toStringSeparatorSlot = UserProfile2.decodeString("")
    }
  }
}
