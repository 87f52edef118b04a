/*
 * Models an unlock outcome: Success always reports OK, and Failure pairs a given status with the
 * achievement.
 */
package com.netflix.games.achievements

interface UnlockAchievementResult {
    val status: AchievementStatus
    val achievement: Achievement

    data class Success(override val achievement: Achievement) : UnlockAchievementResult {
        override val status = AchievementStatus.OK
    }

    data class Failure(override val status: AchievementStatus, override val achievement: Achievement) : UnlockAchievementResult
}
