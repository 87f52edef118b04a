/*
 * Wraps one optional KeyUrl as a value object whose equality, hash and text form depend on that
 * field alone.
 */
package app.graphql

class ArtworkHolder(
		val artwork: KeyUrl?
) {
	companion object {
		lateinit var prefixText: String

		// Loads the text used by toString
		@JvmStatic
		fun initString(recursive: Boolean) {
			if (recursive) { initString(false) }
			prefixText = StringValueAdapter.decryptString("")
		}

		init {
			initString(recursive = false)
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ArtworkHolder) return false

		if (artwork != other.artwork) return false

		return true
	}

	override fun hashCode(): Int {
		// A null artwork hashes to 0, which agrees with equals treating two null artworks as
		// equal.
		return artwork.hashCode()
	}

	override fun toString() = StringBuilder(prefixText).apply {
		append(artwork)
		append(')')
	}.toString()
}
