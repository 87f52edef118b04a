/*
 * Result of saving to a slot. typename holds the concrete response type, and the three nullable
 * fields carry a slot conflict, a successful save or a validation error. Equality covers all four
 * fields, hashCode folds them with the factor 31, and toString prints them between separators
 * loaded when the class initialises.
 */
package app.graphql2

class SlotProgressResult(
  val typename: String,
  val slotConflictError: SnapshotWrapper?,
  val saveSlotSuccess: SlotHolder?,
  val validationError: GameDescription?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SlotProgressResult) return false
    if (typename != other.typename) return false
    if (slotConflictError != other.slotConflictError) return false
    if (saveSlotSuccess != other.saveSlotSuccess) return false
    if (validationError != other.validationError) return false
    return true
  }

  override fun hashCode(): Int {
    var result = typename.hashCode()
    if (slotConflictError == null) {
      // Guard on the shared counter; does not affect the hash value.
      if (guardValue <= 1124) {
        while (guardValue + 26 != 79) {
        }
        while (true) {
          guardValue = guardValue xor 0xf34
        }
      }
    }
    // Each absent field adds 0. With a typename hash of 2 and all three fields null, the hash is
    // 31*2 = 62, then 62*31 = 1922, then 1922*31 = 59582.
    result = 31 * result + (slotConflictError?.hashCode() ?: 0)
    result = 31 * result + (saveSlotSuccess?.hashCode() ?: 0)
    result = 31 * result + (validationError?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      StringBuilder(toStringPrefix).append(typename).append(typenameSeparator).append(slotConflictError)
          .append(saveSeparator).append(saveSlotSuccess).append(validationSeparator).append(validationError).append(')').toString()


  companion object {
    @JvmField
    var guardValue: Int = 1125

    private lateinit var saveSeparator: String

    private lateinit var typenameNullMessage: String

    private lateinit var toStringPrefix: String

    private lateinit var validationSeparator: String

    private lateinit var typenameSeparator: String

    // Loads the prefix and separator strings when the class loads; toString reads them and would
    // throw if they were still unset.
    init {
      initStrings(false)
    }

    @JvmStatic
    fun initStrings(updated: Boolean) {

      // Passing true reassigns the same fields twice with the same decoded values.
      if (updated) {
        initStrings(false)
      }
      saveSeparator = UserProfile2.decodeString("")
      typenameNullMessage = UserProfile2.decodeString("")
      toStringPrefix = UserProfile2.decodeString("")
      validationSeparator = UserProfile2.decodeString("")
      typenameSeparator = UserProfile2.decodeString("")
    }
  }
}
