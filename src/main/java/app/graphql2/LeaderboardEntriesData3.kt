/*
 * Holds a typename and an entries fragment, compares them field by field and prints them between
 * text labels kept in its companion.
 */
package app.graphql2

import app.graphql.ItemsFragment

data class LeaderboardEntriesData3(
	val typename: String,
	val leaderboardEntries: ItemsFragment
) {
	/**
	 * Equal only when both fields are equal. Null or an object of any other class fails the type
	 * check and returns false.
	 */
	override fun equals(other: Any?): Boolean {
		if(this === other)
			return true
		if(other !is LeaderboardEntriesData3)
			return false
		if(!typename.equals(other.typename))
			return false
		if(!leaderboardEntries.equals(other.leaderboardEntries))
			return false
		return true
	}

	/**
	 * Combines the two hashes as 31 * typename + entries, so equal objects hash alike; for
	 * example, hashes 2 and 5 give 67.
	 */
	override fun hashCode(): Int {
		var result = typename.hashCode()
		result = ((result * 31) + leaderboardEntries.hashCode())
		return result
	}

	override fun toString(): String {
		return StringBuilder(toStringPrefix)
			.append(typename)
			.append(separator)
			.append(leaderboardEntries)
			.append(')')
			.toString()
	}

	companion object {
		lateinit var entriesMessage: String

		lateinit var separator: String

		lateinit var typenameMessage: String

		lateinit var toStringPrefix: String

		/**
		 * Runs when the companion first loads, so the lateinit labels are set before toString
		 * reads them. Reading an unset one would throw UninitializedPropertyAccessException.
		 */
		init {
			initStrings(false)
		}

		fun initStrings(resetCount: Boolean) {
			if(resetCount)
				initStrings(false)
			toStringPrefix = StringDecoder3.decode("")
			typenameMessage = StringDecoder3.decode("")
			separator = StringDecoder3.decode("")
			entriesMessage = StringDecoder3.decode("")
		}
	}
}
