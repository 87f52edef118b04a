/*
 * Wraps one non-null SlotSnapshot, so equality and hashing defer entirely to it, and toString
 * prints it between a prefix and ')'. The companion init sets the strings once through
 * loadStrings.
 */
package app.graphql2

class SlotHolder(val slot: SlotSnapshot) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is SlotHolder &&
				slot == other.slot
	}
	override fun hashCode() =
		slot.hashCode()
	override fun toString() = buildString {
		append(toStringPrefix)
		append(slot)
		append(')')
	}
	companion object {
		internal lateinit var nullMessageSlot: String
		internal lateinit var toStringPrefix: String

		init {
			loadStrings(false)
		}

		@JvmStatic
		fun loadStrings(reload: Boolean) {
			if (reload) {
				loadStrings(false)
			}
			nullMessageSlot = r5_2.kgI("")
			toStringPrefix = r5_2.kgI("")
		}
	}
}
