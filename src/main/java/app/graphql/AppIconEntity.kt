/*
 * Pairs a typename with an optional PreviewFragment as a value object. equals, hashCode and
 * toString all read the same two fields, and the companion fills the toString texts when the class
 * is initialized.
 */
package app.graphql

class AppIconEntity(
		val typename: String,
		val fragment: PreviewFragment?
) {

	companion object {
		lateinit var toStringPrefix: String
		lateinit var typenameMessage: String
		lateinit var suffixText: String

		// Loads the texts used by toString
		@JvmStatic fun initStrings(randomize: Boolean) {
			if (randomize) { initStrings(false) }
			toStringPrefix = StringValueAdapter.decryptString("")
			typenameMessage = StringValueAdapter.decryptString("")
			suffixText = StringValueAdapter.decryptString("")
		}

		init {
			initStrings(randomize = false)
		}
	}

	override
	fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AppIconEntity) return false

		if (typename != other.typename) return false
		if (fragment != other.fragment) return false

		return true
	}

	override
	fun hashCode(): Int {
		var result = typename.hashCode()
		// A null fragment hashes to 0 through Kotlin's nullable hashCode, so the result is then
		// just 31 times the typename hash.
		result = 31 * result + fragment.hashCode()
		return result
	}

	override
	fun toString(): String = StringBuilder(toStringPrefix).apply {
		append(typename)
		append(suffixText)
		// A null fragment is appended as the text null.
		append(fragment)
		append(')')
	}.toString()
}
