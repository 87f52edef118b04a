package app.achievements

import com.netflix.games.progression.achievements.Achievement

// The outcome of listing the achievements.
interface AchievementResultSet {
    val status: AchievementId
    val achievements: List<Achievement>
}
