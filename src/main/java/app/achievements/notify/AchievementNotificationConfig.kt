package app.achievements.notify

import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement

/**
 * What the achievement notifications are logged with: the context of the game play session.
 */
class AchievementNotificationConfig(val loggingContext: String?) {

    companion object {
        // The titles and unlocked descriptions of the notified achievements.
        fun eventData(achievements: List<Achievement>): AchievementMetadata =
            AchievementMetadata(
                null,
                achievements.map { it.title }.toTypedArray(),
                achievements.map { it.description }.toTypedArray()
            )
    }
}
