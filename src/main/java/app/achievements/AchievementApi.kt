package app.achievements

// What the achievements client asks of the achievement manager.
internal interface AchievementApi {
    suspend fun unlockAchievement(achievementName: String): AchievementResult

    suspend fun loadAchievements(): AchievementResultSet

    suspend fun showAchievementsPanel()
}
