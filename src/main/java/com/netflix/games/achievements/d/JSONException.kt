/*
 * Declares the contract for unlocking and fetching achievements for a profile, plus the result
 * types its methods return. Unlock calls return UnlockResult values for entries, and
 * fetchAchievements returns one AchievementsResult for a whole list. Each result is either a
 * Success with status OK or a Failure carrying a given status.
 */
package com.netflix.games.achievements.d

import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.db.AchievementEntry

internal interface JSONException {
    /**
     * @param profileId
     * @param achievements
     * @return one result per achievement
     * */
    suspend fun fetchUnlockResults(
        profileId: String?,
        achievements: List<AchievementEntry>
    ): List<UnlockResult>

    /**
     * @param profileId
     * @param achievements
     * @return one result per achievement
     * */
    suspend fun queueUnlockResults(
        profileId: String?,
        achievements: List<AchievementEntry>
    ): List<UnlockResult>

    /**
     * Takes the same client type that AuthFailureError sends its unlock mutation through.
     */
    fun setGraphQlClient(client: com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository)

    suspend fun fetchAchievements(profileId: String?): AchievementsResult

    /**
     * Result for a single achievement entry
     * */
    sealed interface UnlockResult {
        /**
         * Nullable because a Failure need not be tied to an entry, while Success always has one.
         */
        val achievement: AchievementEntry?
        val status: AchievementStatus

        /**
         * errorMessage is private, so outside code can see it only through the generated toString.
         */
        data class Failure(
            override val status: AchievementStatus,
            override val achievement: AchievementEntry? = null,
            private val errorMessage: String? = null
        ) : UnlockResult

        data class Success(
            override val achievement: AchievementEntry
        ) : UnlockResult {
            /**
             * Fixed to OK, and because it is declared in the body it is left out of equals,
             * hashCode and toString.
             */
            override val status = AchievementStatus.OK
        }
    }

    /**
     * Result for a list of achievement entries
     * */
    sealed interface AchievementsResult {
        val status: AchievementStatus
        /**
         * May be null even in a Success.
         */
        val achievements: List<AchievementEntry>?

        data class Success(
            override val achievements: List<AchievementEntry>?
        ) : AchievementsResult {
            override val status = AchievementStatus.OK
        }

        /**
         * A Failure carries no entries unless they are given.
         */
        data class Failure(
            override val status: AchievementStatus,
            override val achievements: List<AchievementEntry>? = null
        ) : AchievementsResult
    }
}
