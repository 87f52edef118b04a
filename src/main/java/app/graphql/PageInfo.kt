/*
 * Holds paging state, two optional cursors and two flags, as a value object whose equals, hashCode
 * and toString all use the same four fields. Its companion sets the toString label texts when the
 * class is initialized.
 */
package app.graphql

class PageInfo(
		val startCursor: String?,
		val endCursor: String?,
		val hasNextPage: Boolean,
		val hasPreviousPage: Boolean
) {
	companion object {
		lateinit var startCursorText: String
		lateinit var endCursorText: String
		lateinit var hasPreviousPageText: String
		lateinit var hasNextPageText: String

		// Loads the texts used by toString
		@JvmStatic
		fun initStrings(recursive: Boolean) {
			if (recursive) { initStrings(false) }
			startCursorText = StringValueAdapter.decryptString("")
			hasPreviousPageText = StringValueAdapter.decryptString("")
			endCursorText = StringValueAdapter.decryptString("")
			hasNextPageText = StringValueAdapter.decryptString("")
		}

		init {
			initStrings(recursive = false)
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PageInfo) return false

		if (startCursor != other.startCursor) return false
		if (endCursor != other.endCursor) return false
		if (hasNextPage != other.hasNextPage) return false
		if (hasPreviousPage != other.hasPreviousPage) return false

		return true
	}

	override fun hashCode(): Int {
		// Null cursors hash to 0. With both cursors null, hasNextPage true and hasPreviousPage
		// false, the steps give 0, then 0, then 1231, then 31 × 1231 + 1237 = 39398.
		var result = startCursor.hashCode()
		result = 31 * result + endCursor.hashCode()
		result = 31 * result + hasNextPage.hashCode()
		result = 31 * result + hasPreviousPage.hashCode()
		return result
	}

	/**
	 * The labels come from the companion fields, so the text is label and value pairs in field
	 * order, closed by ')'.
	 */
	override fun toString() = StringBuilder(startCursorText).apply {
		append(startCursor)
		append(endCursorText)
		append(endCursor)
		append(hasNextPageText)
		append(hasNextPage)
		append(hasPreviousPageText)
		append(hasPreviousPage)
		append(')')
	}.toString()
}
