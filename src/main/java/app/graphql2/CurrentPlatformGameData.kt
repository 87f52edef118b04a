/*
 * Holds the nullable ngpCurrentPlatformGame result as Query.Data, and equality, hashing and text
 * form all rest on that one field. The companion init runs loadStrings when the class loads, so
 * toStringPrefix is set before toString can read it.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

class CurrentPlatformGameData(val ngpCurrentPlatformGame: GameStatusInfo?) : Query.Data {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is CurrentPlatformGameData &&
				ngpCurrentPlatformGame == other.ngpCurrentPlatformGame
	}
	/**
	 * A null game hashes to 0, so two instances holding null are equal and share that hash.
	 */
	override fun hashCode() =
		ngpCurrentPlatformGame?.hashCode() ?: 0
	override fun toString() = buildString {
		append(toStringPrefix)
		append(ngpCurrentPlatformGame)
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
			toStringPrefix = r5_2.kgI("")
		}
	}
}
