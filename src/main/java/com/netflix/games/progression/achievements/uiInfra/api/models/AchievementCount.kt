package com.netflix.games.progression.achievements.uiInfra.api.models

// How many of the game's achievements the current profile has unlocked.
data class AchievementCount(val unlocked: Int, val total: Int) {
    val unlockedCount: Int
        get() = unlocked

    val totalCount: Int
        get() = total
}
