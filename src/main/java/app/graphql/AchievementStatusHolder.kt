/*
 * Holds a typename and a SummaryData as an immutable value, and its equality, hash and text form
 * all come from those two fields. The companion loads the toString texts once, when the class is
 * initialized, so toString never reads an unset lateinit field.
 */
package app.graphql

class AchievementStatusHolder(
		val typename: String,
		val achievementStatus: SummaryData
) {
	companion object {
		lateinit var separatorText: String
		lateinit var typenameMessage: String
		lateinit var achievementStatusMessage: String
		lateinit var prefixText: String

		// Loads the texts used by toString
		@JvmStatic fun initStrings(randomize: Boolean) {
			// With true, the false path runs first and then every field is assigned again, so
			// either argument ends with all four fields set.
			if (randomize) { initStrings(false) }
			separatorText = StringValueAdapter.decryptString("")
			typenameMessage = StringValueAdapter.decryptString("")
			achievementStatusMessage = StringValueAdapter.decryptString("")
			prefixText = StringValueAdapter.decryptString("")
		}

		init {
			initStrings(randomize = false)
		}
	}

	override
	fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AchievementStatusHolder) return false

		if (typename != other.typename) return false
		if (achievementStatus != other.achievementStatus) return false

		return true
	}

	override
	fun hashCode(): Int {
		var result = typename.hashCode()
		// Uses the same fields as equals, mixed with 31. A typename hash of 97 and a status hash
		// of 5 give 31 × 97 + 5 = 3012.
		result = 31 * result + achievementStatus . hashCode ()
		return result
	}

	override
	fun toString(): String = StringBuilder(prefixText).apply {
		append(typename)
		append(separatorText)
		append(achievementStatus)
		append(')')
	}.toString()
}
