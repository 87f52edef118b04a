/*
 * Pairs a typename with a required NodeData as a value object. equals and hashCode compare both
 * fields, and toString prints them between texts supplied by the companion.
 */
package app.graphql

class UIEntityHolder(
		val typename: String,
		val entity: NodeData
) {
	companion object {
		lateinit var toStringPrefix: String
		lateinit var separatorText: String
		lateinit var typenameMessage: String
		lateinit var entityMessage: String

		// Loads the texts used by toString
		@JvmStatic
		fun initStrings(recursive: Boolean) {
			// With true, the false path runs first and then all four fields are assigned again, so
			// either argument leaves them set.
			if (recursive) { initStrings(false) }
			entityMessage = StringValueAdapter.decryptString("")
			toStringPrefix = StringValueAdapter.decryptString("")
			separatorText = StringValueAdapter.decryptString("")
			typenameMessage = StringValueAdapter.decryptString("")
		}

		init {
			initStrings(recursive = false)
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UIEntityHolder) return false

		if (typename != other.typename) return false
		if (entity != other.entity) return false

		return true
	}

	override fun hashCode(): Int {
		var result = typename.hashCode()
		result = 31 * result + entity.hashCode()
		return result
	}

	/**
	 * Built from toStringPrefix and separatorText, which the companion's init sets before any
	 * instance exists.
	 */
	override fun toString() = StringBuilder(toStringPrefix).apply {
		append(typename)
		append(separatorText)
		append(entity)
		append(')')
	}.toString()
}
