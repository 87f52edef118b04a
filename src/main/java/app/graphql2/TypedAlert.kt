/*
 * Pairs a GraphQL __typename with an optional AlertData2 that is null when absent. Equality needs
 * both fields to match, and a null alert adds 0 to the hash. The companion init runs loadStrings
 * once, so the toString pieces exist before first use.
 */
package app.graphql2

class TypedAlert(val __typename: String, val alert: AlertData2?) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is TypedAlert &&
				__typename == other.__typename &&
				alert == other.alert
	}
	override fun hashCode() =
		__typename.hashCode() * 31 + (alert?.hashCode() ?: 0)
	override fun toString() = buildString {
		append(toStringPrefix)
		append(__typename); append(toStringMiddle); append(alert)
		append(')')
	}
	companion object {
		internal lateinit var nullMessageTypename: String
		internal lateinit var toStringPrefix: String
		internal lateinit var toStringMiddle: String

		init {
			loadStrings(false)
		}

		@JvmStatic
		fun loadStrings(reload: Boolean) {
			if (reload) {
				loadStrings(false)
			}
			nullMessageTypename = r5_2.kgI("")
			toStringPrefix = r5_2.kgI("")
			toStringMiddle = r5_2.kgI("")
		}
	}
}
