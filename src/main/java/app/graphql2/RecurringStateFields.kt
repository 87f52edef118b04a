/*
 * Holds a GraphQL __typename with a non-null FragmentDataPair of recurring-state entries, and two
 * instances match only when both fields match. toString renders prefix, typename, middle text,
 * entries and ')', using pieces set by loadStrings from the companion init.
 */
package app.graphql2

import app.graphql.FragmentDataPair

class RecurringStateFields(
	val __typename: String,
	val recurringStateEntries: FragmentDataPair
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is RecurringStateFields &&
				__typename == other.__typename &&
				recurringStateEntries == other.recurringStateEntries
	}
	/**
	 * Neither field is nullable, so no fallback is needed; the typename hash is multiplied by 31
	 * before the entries hash is added.
	 */
	override fun hashCode() =
		__typename.hashCode() * 31 + recurringStateEntries.hashCode()
	override fun toString() = buildString {
		append(toStringPrefix)
		append(__typename); append(toStringMiddle); append(recurringStateEntries)
		append(')')
	}
	companion object {
		internal lateinit var nullMessageTypename: String
		internal lateinit var nullMessageEntries: String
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
			toStringPrefix = r5_2.kgI("")
			nullMessageTypename = r5_2.kgI("")
			toStringMiddle = r5_2.kgI("")
			nullMessageEntries = r5_2.kgI("")
		}
	}
}
