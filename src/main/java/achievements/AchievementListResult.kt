/*
 * Models the outcome of an achievement-list fetch. A success result always reports SUCCESS
 * together with its list. A failure result carries the status chosen by the caller and, by
 * default, no list.
 */
package achievements

import app.achievements.AchievementId
import com.netflix.games.progression.achievements.db.AchievementEntry

/**
 * Represent the result of API call fetch to achievement lists data
 */
internal sealed interface AchievementListResult {
    val status: AchievementId
    val achievements: List<AchievementEntry>?

    data class ListSuccessResult(override val achievements: List<AchievementEntry>?) : AchievementListResult {
        override val status: AchievementId = AchievementId.SUCCESS
    }

    data class ListFailedResult(
        override val status: AchievementId,
        override val achievements: List<AchievementEntry>? = null
    ) : AchievementListResult
}
