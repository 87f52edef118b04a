/*
 * Pairs a GraphQL __typename with a required MediaFragment named statOutcome, and equality, hash
 * and text form use both fields in that order. loadStrings, run by the companion init, sets the
 * four string fields; a later call with reload true assigns them again.
 */
package app.graphql2

import app.graphql.MediaFragment

class StatOutcomeFields(
	val __typename: String,
	val statOutcome: MediaFragment
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is StatOutcomeFields &&
				__typename == other.__typename &&
				statOutcome == other.statOutcome
	}
	override fun hashCode() =
		__typename.hashCode() * 31 + statOutcome.hashCode()
	/**
	 * Relies on the companion init having set toStringPrefix and toStringMiddle, since reading a
	 * lateinit before that would throw.
	 */
	override fun toString() = buildString {
		append(toStringPrefix)
		append(__typename); append(toStringMiddle); append(statOutcome)
		append(')')
	}
	companion object {
		internal lateinit var nullMessageTypename: String
		internal lateinit var nullMessageStatOutcome: String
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
			nullMessageStatOutcome = r5_2.kgI("")
			nullMessageTypename = r5_2.kgI("")
			toStringMiddle = r5_2.kgI("")
			toStringPrefix = r5_2.kgI("")
		}
	}
}
