/*
 * Wraps the string returned by an auto-login token mutation as Apollo mutation data. Equality and
 * hashing depend only on that string. toString starts from toStringPrefix, which the companion's
 * init assigns when the class is loaded.
 */
package app.graphql2

import app.codec.StringCodec
import com.apollographql.apollo3.api.Mutation
import app.codec.StringCodec as TextJoin

class AutoLoginTokenData(
	val createAutoLoginToken: String,
) : Mutation.Data {
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is AutoLoginTokenData) {
			return false
		}
		if (createAutoLoginToken != other.createAutoLoginToken) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		return createAutoLoginToken.hashCode()
	}

	override fun toString(): String {
		// The output ends with ')' after the token text, which is passed in as given.
		return TextJoin.appendChar(StringBuilder(toStringPrefix), createAutoLoginToken, ')').toString()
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
			toStringPrefix = StringCodec.decode("")
			nullArgumentMessage = StringCodec.decode("")
		}
	}
}
