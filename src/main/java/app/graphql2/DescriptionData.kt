/*
 * Wraps one optional description string and compares and hashes by that value alone; the companion
 * sets the toString prefix when the class is first loaded.
 */
package app.graphql2

import app.codec.StringCodec

data class DescriptionData(
	val description: String?
) {
	override fun equals(other: Any?): Boolean {
		if(this === other)
			return true
		if(other !is DescriptionData)
			return false
		// Kotlin's nullable equals makes two null descriptions equal and a null description never
		// equal to text.
		if(!description.equals(other.description))
			return false
		return true
	}

	override fun hashCode(): Int {
		return description.hashCode()
	}

	override fun toString(): String {
		return StringCodec.appendChar(StringBuilder(toStringPrefix), description, ')')
	}

	companion object {
		lateinit var toStringPrefix: String

		init {
			initStrings(false)
		}

		fun initStrings(resetCount: Boolean) {
			if(resetCount)
				initStrings(false)
			toStringPrefix = StringDecoder3.decode("")
		}
	}
}
