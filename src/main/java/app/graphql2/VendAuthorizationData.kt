/*
 * Apollo mutation result holding one required authorization-code object. Equality and hash rest on
 * that object alone, and toString wraps it in a prefix the companion decodes on first load.
 */
package app.graphql2

import com.apollographql.apollo3.api.Mutation

data class VendAuthorizationData(
	val authorizationCode: VendPlayerAuthorizationCodeData
) : Mutation.Data {
	override fun equals(other: Any?): Boolean {
		if(this === other)
			return true
		if(other !is VendAuthorizationData)
			return false
		if(!authorizationCode.equals(other.authorizationCode))
			return false
		return true
	}

	override fun hashCode(): Int {
		return authorizationCode.hashCode()
	}

	override fun toString(): String {
		return StringBuilder(toStringPrefix).append(authorizationCode).append(')').toString()
	}

	companion object {
		lateinit var nullMessage: String

		lateinit var toStringPrefix: String

		init {
			initStrings(false)
		}

		/**
		 * True assigns both fields twice, once in the nested call and then here.
		 */
		fun initStrings(resetCount: Boolean) {
			if(resetCount)
				initStrings(false)
			nullMessage = StringDecoder3.decode("")
			toStringPrefix = StringDecoder3.decode("")
		}
	}
}
