/*
 * Holds a slot-operation result as a type-name string and three optional members: a SnapshotHolder
 * conflict, a SlotSyncKey success and a Description2 validation error. Equality and hashing cover
 * all four fields in declaration order. toString prints each member after its own decoded
 * separator, so a null member shows as the text null. The companion's init assigns all five
 * strings when the class loads.
 */
package app.graphql2

public class ProgressResult(
    public val typename: kotlin.String,
    public val slotConflictError: SnapshotHolder?,
    public val deleteSlotSuccess: SlotSyncKey?,
    public val validationError: Description2?
) {
    public override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressResult) return false
        if (typename != other.typename) return false
        if (slotConflictError != other.slotConflictError) return false
        if (deleteSlotSuccess != other.deleteSlotSuccess) return false
        if (validationError != other.validationError) return false
        return true
    }

    public override fun hashCode(): kotlin.Int {
        // Folds the fields in declaration order with a multiplier of 31. For example, a type hash
        // h with all three members null gives 31*31*31*h = 29791*h.
        var result = typename.hashCode()
        result = 31 * result + (slotConflictError?.hashCode() ?: 0)
        result = 31 * result + (deleteSlotSuccess?.hashCode() ?: 0)
        result = 31 * result + (validationError?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): kotlin.String = StringBuilder(prefix).append(typename)
			.append(sepConflict)
			.append(slotConflictError)
			.append(sepDeleteSlot)
			.append(deleteSlotSuccess)
			.append(sepValidation)
			.append(validationError)
			.append(')')
			.toString()

    public companion object {

        internal lateinit var typenameMessage: kotlin.String

        internal lateinit var sepValidation: kotlin.String

        internal lateinit var prefix: kotlin.String

        internal lateinit var sepDeleteSlot: kotlin.String

        internal lateinit var sepConflict: kotlin.String

        init {
            initStrings(false)
        }

        @JvmStatic
        public fun initStrings(recursive: Boolean) {
            if (recursive)
                initStrings(recursive = false)
            typenameMessage = StringDecoder3.decodeString("")
            sepValidation = StringDecoder3.decodeString("")
            prefix = StringDecoder3.decodeString("")
            sepDeleteSlot = StringDecoder3.decodeString("")
            sepConflict = StringDecoder3.decodeString("")
        }
    }
}
