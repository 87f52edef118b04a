package stats.netflix

import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.SubmitStatRecordResult

/**
 * Submits a batch of stored stats and returns one result per stat, in order.
 */
interface AchievementItem {
    fun submitStats(): List<NetflixResult<SubmitStatRecordResult>>
}
