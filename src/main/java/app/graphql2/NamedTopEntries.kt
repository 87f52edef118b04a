/*
 * Pairs a name with optional top entries, comparing and hashing both, with a text form assembled
 * from strings the companion decodes on first load.
 */
package app.graphql2

data class NamedTopEntries(
	val name: String,
	val topEntries: LeaderboardEntriesItem?
) {
	override fun equals(other: Any?): Boolean {
		if(this === other)
			return true
		if(other !is NamedTopEntries)
			return false
		if(!name.equals(other.name))
			return false
		// The != operator is null-safe, so two missing entries count as equal.
		if(topEntries != other.topEntries)
			return false
		return true
	}

	override fun hashCode(): Int {
		var result = name.hashCode()
		// A null topEntries adds 0, so a name hash of 7 gives 7*31 = 217.
		result = ((result * 31) + topEntries.hashCode())
		return result
	}

	override fun toString(): String {
		return StringBuilder(toStringPrefix)
			.append(name)
			.append(topEntriesSeparator)
			.append(topEntries)
			.append(')')
			.toString()
	}

	companion object {
		lateinit var topEntriesSeparator: String

		lateinit var nameMessage: String

		lateinit var toStringPrefix: String

		init {
			initStrings(false)
		}

		fun initStrings(resetCount: Boolean) {
			if(resetCount)
				initStrings(false)
			topEntriesSeparator = StringDecoder3.decode("")
			toStringPrefix = StringDecoder3.decode("")
			nameMessage = StringDecoder3.decode("")
		}
	}
}
