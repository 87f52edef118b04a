package app.achievements

import com.netflix.games.progression.achievements.Achievement

// The outcome of unlocking one achievement.
interface AchievementResult {
    val status: AchievementId
    val achievement: Achievement?
}
