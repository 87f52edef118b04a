/*
 * Holds the list of results returned by a mark-as-read achievements mutation as Apollo mutation
 * data. equals and hashCode defer to the list, so two instances match when their lists hold equal
 * elements in the same order.
 */
package app.graphql2

import app.codec.StringCodec
import com.apollographql.apollo3.api.Mutation
import app.gamesdk.util.XorListStrings as ListJoin

class MarkAsReadData(
	val markAsReadAchievements: List<MarkAsReadResult>,
) : Mutation.Data {
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is MarkAsReadData) {
			return false
		}
		if (markAsReadAchievements != other.markAsReadAchievements) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		// An empty list hashes to 1, because List.hashCode starts from 1.
		return markAsReadAchievements.hashCode()
	}

	override fun toString(): String {
		return ListJoin.appendListChar(StringBuilder(toStringPrefix), markAsReadAchievements, ')').toString()
	}

	companion object {
		lateinit var nullListMessage: String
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
			nullListMessage = StringCodec.decode("")
		}
	}
}
