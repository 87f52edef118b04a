/*
 * Pairs a required name with an optional topEntries fragment, and equals, hashCode and toString
 * all use both fields. The companion init runs loadStrings once, so the toString pieces are set
 * before first use.
 */
package app.graphql2

class NamedTopEntries2(val name: String, val topEntries: LeaderboardEntriesFragment?) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is NamedTopEntries2 &&
				name == other.name &&
				topEntries == other.topEntries
	}
	override fun hashCode() =
		name.hashCode() * 31 + (topEntries?.hashCode() ?: 0)
	override fun toString() = buildString {
		append(toStringPrefix)
		append(name); append(toStringMiddle); append(topEntries)
		append(')')
	}
	companion object {
		internal lateinit var nullMessageName: String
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
			toStringMiddle = r5_2.kgI("")
			nullMessageName = r5_2.kgI("")
			toStringPrefix = r5_2.kgI("")
		}
	}
}
