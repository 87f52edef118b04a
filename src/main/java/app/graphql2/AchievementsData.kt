/*
 * Holds the response of a query whose only field is a list of AchievementNode, with value equality
 * over that list. toString puts the list after a decoded prefix. The companion's init block sets
 * that prefix when the class is initialized, so the lateinit field is assigned before any instance
 * can read it.
 */
package app.graphql2

import com.apollographql.apollo3.api.Query

class AchievementsData(
    val ngpAchievements: List<AchievementNode>
) : Query.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AchievementsData) return false
        if (this.ngpAchievements != other.ngpAchievements) return false
        return true
    }

    override fun hashCode(): Int {
        // List.hashCode depends on element order and on each element's hashCode, so equal lists
        // give equal hashes.
        var result = ngpAchievements.hashCode()
        return result
    }

    override fun toString(): String =
        StringBuilder(AchievementsData.toStringPrefix)
            .append(ngpAchievements)
            .append(')')
            .toString()

    companion object {
        private lateinit var achievementsParamName: String

        private lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        fun initStrings(strings_initialized: Boolean) {
            // Passing true runs a nested false pass first and then assigns the fields again, so
            // every string is decoded twice. The init block passes false, for a single pass.
            if (strings_initialized) initStrings(false)
            AchievementsData.toStringPrefix =
                UserProfile2.decodeString("")
            AchievementsData.achievementsParamName =
                UserProfile2.decodeString("")
        }

    }
}
