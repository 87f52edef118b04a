/*
 * Wraps a query result whose one field is an optional LeaderboardResult2, exposed as Query.Data.
 * Equality and hashing are taken from that field alone.
 */
package app.graphql2

import app.codec.StringCodec
import com.apollographql.apollo3.api.Query

class PreviousOccurrenceData(
    val previousOccurrence: LeaderboardResult2?
) : Query.Data {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreviousOccurrenceData) return false

        if (previousOccurrence != other.previousOccurrence) return false

        return true
    }

    override fun hashCode(): Int {
        // A null result hashes to 0, so every instance without a result shares one hash and
        // compares equal to the others.
        var result = previousOccurrence?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        // A null result is appended as the text null between the opening text and the closing
        // parenthesis.
        return StringBuilder(toStringOpen).append(previousOccurrence).append(')').toString()
    }

    companion object {
        internal lateinit var toStringOpen: String

        init {
            initStrings(false)
        }

        // Loads the text used by toString.
        @JvmStatic
        fun initStrings(again: Boolean) {
            if (again) {
                initStrings(false)
            }
            toStringOpen = StringCodec.decode("")
        }
    }
}
