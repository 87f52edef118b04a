/*
 * Wraps one nullable String. A null value hashes to 0, and toString appends "null" for it between
 * toStringPrefix and ')'.
 */
package app.graphql2

class ValueHolder(val value: String?) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is ValueHolder &&
				value == other.value
	}
	override fun hashCode() =
		value?.hashCode() ?: 0
	override fun toString() = buildString {
		append(toStringPrefix)
		append(value)
		append(')')
	}
	companion object {
		internal lateinit var toStringPrefix: String

		init {
			loadStrings(false)
		}

		@JvmStatic
		fun loadStrings(reload: Boolean) {
			if (reload) {
				loadStrings(false)
			}
			// Assigned at class load by the companion init, so toString never reads it unset.
			toStringPrefix = r5_2.kgI("")
		}
	}
}
