/*
 * Immutable wrapper for one token string whose equality, hash and text form all come from that
 * string alone; the companion sets its text pieces on first load.
 */
package app.graphql2

import app.codec.StringCodec

data class AuthToken(
	val token: String
) {
	override fun equals(other: Any?): Boolean {
		if(this === other)
			return true
		if(other !is AuthToken)
			return false
		if(!token.equals(other.token))
			return false
		return true
	}

	override fun hashCode(): Int {
		return token.hashCode()
	}

	override fun toString(): String {
		return StringCodec.appendChar(StringBuilder(toStringPrefix), token, ')')
	}

	companion object {
		lateinit var tokenMessage: String

		lateinit var toStringPrefix: String

		init {
			initStrings(false)
		}

		fun initStrings(resetCount: Boolean) {
			// With true, the nested call with false assigns every field, then this call assigns
			// them again.
			if(resetCount)
				initStrings(false)
			toStringPrefix = StringDecoder3.decode("")
			tokenMessage = StringDecoder3.decode("")
		}
	}
}
