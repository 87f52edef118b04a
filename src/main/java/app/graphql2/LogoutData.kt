/*
 * Apollo mutation result holding one nullable logout object. Equality and hash use that object
 * alone, and toString reads a prefix the companion decodes on first load.
 */
package app.graphql2

import com.apollographql.apollo3.api.Mutation

data class LogoutData(
	val logout: LogoutResultData?
) : Mutation.Data {
	override fun equals(other: Any?): Boolean {
		if(this === other)
			return true
		if(other !is LogoutData)
			return false
		if(logout != other.logout)
			return false
		return true
	}

	override fun hashCode(): Int {
		// A null logout hashes to 0.
		return logout.hashCode()
	}

	override fun toString(): String {
		return StringBuilder(toStringPrefix).append(logout).append(')').toString()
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
