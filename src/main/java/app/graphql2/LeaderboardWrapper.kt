/*
 * Pairs a GraphQL __typename with an optional onNGPLeaderboard part, which is null when that part
 * is absent; equality needs both fields to match. loadStrings, run once by the companion init,
 * fills the text pieces toString uses.
 */
package app.graphql2

class LeaderboardWrapper(val __typename: String, val onNGPLeaderboard: NamedTopEntries2?) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is LeaderboardWrapper &&
				__typename == other.__typename &&
				onNGPLeaderboard == other.onNGPLeaderboard
	}
	/**
	 * Standard 31-multiplier combine: a typename hashing to 2 with a null part gives 2 * 31 + 0 =
	 * 62.
	 */
	override fun hashCode() =
		__typename.hashCode() * 31 + (onNGPLeaderboard?.hashCode() ?: 0)
	override fun toString() = buildString {
		append(toStringPrefix)
		append(__typename); append(toStringMiddle); append(onNGPLeaderboard)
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
			toStringPrefix = r5_2.kgI("")
			toStringMiddle = r5_2.kgI("")
			nullMessageTypename = r5_2.kgI("")
		}
	}
}
