/*
 * Holds a signed-in session: an access token, a profile and an optional authenticated user. equals
 * checks all three fields. hashCode folds them with 31 and uses 0 for a null user. toString places
 * them between text pieces decoded by the companion.
 */
package app.graphql2

import app.codec.StringCodec

class AuthSession(
	val accessToken: Token,
	val profile: GameId2,
	val authenticatedUser: GameId?,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is AuthSession) {
			return false
		}
		if (accessToken != other.accessToken) {
			return false
		}
		if (profile != other.profile) {
			return false
		}
		if (authenticatedUser != other.authenticatedUser) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		return (accessToken.hashCode() * 31 + profile.hashCode()) * 31 + (authenticatedUser?.hashCode() ?: 0)
	}

	override fun toString(): String {
		return StringBuilder(toStringHead).append(accessToken).append(toStringSeparatorTwo).append(profile).append(toStringSeparatorThree).append(authenticatedUser).append(')').toString()
	}

	companion object {
		lateinit var nullAccessTokenMessage: String
		lateinit var nullProfileMessage: String
		lateinit var toStringHead: String
		lateinit var toStringSeparatorThree: String
		lateinit var toStringSeparatorTwo: String

		init {
			initStrings(false)
		}

		// Decodes this class's string constants.
		fun initStrings(initDependencies: Boolean) {
			// With true, the method first calls itself with false, so every decode runs twice. The
			// companion's init passes false, so loading the class runs each decode once.
			if (initDependencies) {
				initStrings(false)
			}
			nullAccessTokenMessage = StringCodec.decode("")
			nullProfileMessage = StringCodec.decode("")
			toStringHead = StringCodec.decode("")
			toStringSeparatorThree = StringCodec.decode("")
			toStringSeparatorTwo = StringCodec.decode("")
		}
	}
}
