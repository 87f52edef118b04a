/*
 * Apollo mutation result holding one nullable handle result. Equality and hash rest on that value
 * alone, and toString reads a prefix the companion decodes on first load.
 */
package app.graphql2

import com.apollographql.apollo3.api.Mutation

data class SetHandleData(
	val setHandle: app.graphql2.UpiHandleResult?
) : Mutation.Data {
	override fun equals(other: Any?): Boolean {
		if(this === other)
			return true
		if(other !is SetHandleData)
			return false
		if(setHandle != other.setHandle)
			return false
		return true
	}

	override fun hashCode(): Int {
		return setHandle.hashCode()
	}

	override fun toString(): String {
		// A null result prints as null through StringBuilder.append.
		return StringBuilder(toStringPrefix).append(setHandle).append(')').toString()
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
