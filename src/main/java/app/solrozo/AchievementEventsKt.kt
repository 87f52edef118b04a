/*
 * Builds achievement telemetry events and hands them to the shared Logger. unlockAchievement
 * builds an unlock event itself, while reportAchievementList passes the work to AchievementLogger
 * through the reporter it receives.
 */
package app.solrozo

import app.achievements.AchievementId
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.AchievementEventEnd
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.progression.achievements.Achievement
import com.netflix.mediaclient.service.NetflixPlatformProvider

fun unlockAchievement(reporter: AchievementReporter,
                      achievementId: AchievementId,
                      value: String,
                      numerical: Int,
                      isPerformance: Boolean,
                      metadata: AchievementMetadata? = null) {
    // numerical is widened to Long and value is wrapped in a one-element array. The session id is
    // read from NetflixPlatformProvider at the moment the event is built.
    val event = AchievementEventEnd(
        isPerformance,
        numerical.toLong(),
        achievementId.name,
        arrayOf(value),
        AchievementActionType.achievementUnlock,
        metadata,
        null,
        NetflixPlatformProvider.gamePlaySessionId
    )
    Logger.logEvent(event)
}

/**
 * reporter must be an AchievementLogger at run time, because the cast throws ClassCastException
 * for any other AchievementReporter.
 */
fun reportAchievementList(reporter: AchievementReporter,
                          achievementId: AchievementId,
                          achievements: List<Achievement>?,
                          isPerformance: Boolean,
                          metadata: AchievementMetadata? = null) {
    (reporter as AchievementLogger).logListAchievements(achievementId, achievements, isPerformance, metadata)
}
