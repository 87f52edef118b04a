/*
 * Declares the suspending achievement operations that NetworkError dispatches, plus a simple
 * Achievement value whose toString shows its name and lock state.
 */
package com.netflix.games.achievements

internal interface NoConnectionError {

    suspend fun fetchAchievements(): AchievementsResult
    suspend fun showAchievementsPanel()
    suspend fun unlockAchievement(achievementName: String): UnlockAchievementResult

    data class SimpleAchievement(
        override val name: String,
        override val isLocked: Boolean,
    ) : Achievement {
        override fun toString(): String = "Achievement(name=$name, isLocked=$isLocked)"
    }
}
