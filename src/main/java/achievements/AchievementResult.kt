/*
 * Models the outcome of a single-achievement request. A success result always reports SUCCESS with
 * a non-null entry. A failure result carries the caller's status, and its entry and error message
 * both default to null.
 */
package achievements

import app.achievements.AchievementId
import com.netflix.games.progression.achievements.db.AchievementEntry

/**
 * Represents the result of a request for achievement data
 */
internal sealed interface AchievementResult {
    val status: AchievementId
    val achievement: AchievementEntry?

    data class SuccessResult(override val achievement: AchievementEntry) : AchievementResult {
        override val status: AchievementId = AchievementId.SUCCESS
    }

    data class FailedResult(
        override val status: AchievementId,
        override val achievement: AchievementEntry? = null,
        val errorMessage: String? = null,
    ) : AchievementResult
}
