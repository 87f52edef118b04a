/*
 * Wraps the handle suggestion result of a mutation as Apollo mutation data, with equals and
 * hashCode based on that one field.
 */
package app.graphql2

import app.codec.StringCodec
import com.apollographql.apollo3.api.Mutation

class SuggestHandleData(
	val suggestHandle: HandleSuggestionResult,
) : Mutation.Data {
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is SuggestHandleData) {
			return false
		}
		if (suggestHandle != other.suggestHandle) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		return suggestHandle.hashCode()
	}

	override fun toString(): String {
		// Prints toStringPrefix, then the result's own toString, then a closing ')'. The prefix is
		// assigned by the companion's init, so it is set once the class is loaded.
		return StringBuilder(toStringPrefix).append(suggestHandle).append(')').toString()
	}

	companion object {
		lateinit var nullArgumentMessage: String
		lateinit var toStringPrefix: String

		init {
			initStrings(false)
		}

		// Decodes this class's string constants.
		fun initStrings(initDependencies: Boolean) {
			if (initDependencies) {
				initStrings(false)
			}
			nullArgumentMessage = StringCodec.decode("")
			toStringPrefix = StringCodec.decode("")
		}
	}
}
