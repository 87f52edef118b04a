/*
 * Models the outcome of an achievements fetch as a list with OK status or a bare status; both
 * variants expose both fields.
 */
package com.netflix.games.achievements

/**
 * Data class which represents response achievements request.
 */
internal sealed interface AchievementsResult {
    val achievements: List<Achievement>
    val status: AchievementStatus

    data class Success(override val achievements: List<Achievement>) : AchievementsResult {
        override val status = AchievementStatus.OK
    }

    data class Failure(override val status: AchievementStatus) : AchievementsResult {
        /**
         * Failures always carry an empty list, so callers never need to check for null
         * achievements.
         */
        override val achievements = emptyList<Achievement>()
    }
}
