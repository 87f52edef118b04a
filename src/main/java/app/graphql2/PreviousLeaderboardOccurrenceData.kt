/*
 * Response data for a query whose single field is an optional LeaderboardNode; equality, hashing
 * and toString all depend on that field alone.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

class PreviousLeaderboardOccurrenceData(
    val previousOccurrence: LeaderboardNode?
) : Query.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreviousLeaderboardOccurrenceData) return false
        if (this.previousOccurrence != other.previousOccurrence) return false
        return true
    }

    override fun hashCode(): Int {
        // A null previous occurrence hashes to 0. All results with a null field share that hash
        // and are equal to each other.
        var result = previousOccurrence?.hashCode() ?: 0
        return result
    }

    override fun toString(): String =
        StringBuilder(toStringPrefix)
            .append(previousOccurrence)
            .append(')')
            .toString()

    companion object {
        private lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        fun initStrings(strings_initialized: Boolean) {
            // A true argument reruns this assignment after a nested false pass; the init block
            // uses false.
            if (strings_initialized) initStrings(false)
            toStringPrefix = UserProfile2.decodeString("")
        }

    }
}
