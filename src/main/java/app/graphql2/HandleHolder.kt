/*
 * Wraps a nullable FullHandleData, and equality, hashing and text form all rest on it. The
 * companion init fills toStringPrefix through loadStrings before any toString runs.
 */
package app.graphql2

class HandleHolder(val handle: FullHandleData?) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		return other is HandleHolder &&
				handle == other.handle
	}
	override fun hashCode(): Int {
		val handle = this.handle
		val result: Int
		if (handle == null) {
			// Only entered when hashGuard no longer holds its initial value.
			if ((hashGuard xor 0x125c) != 0) {
				while (true) {
					val current = hashGuard
					val shifted = current + 26
					if (shifted != 79) {
						if (shifted != 115) {
							continue
						}
						while (true) {
							hashGuard += current
						}
					}
					while (true) {
						hashGuard = (hashGuard % 21) xor 0xe28
					}
				}
			}
			result = 0
		} else {
			result = handle.hashCode()
		}
		return result
	}
	override fun toString() = buildString {
		append(toStringPrefix)
		append(handle)
		append(')')
	}
	companion object {
		@JvmField
		var hashGuard = 4700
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
