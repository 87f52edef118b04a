package stats.netflix

import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.service.user.UserAgent

class StatsSubmitterFactory internal constructor() {
    // no replacement is set, so createRepository always builds a new submitter
    val repository: AchievementItem?
        get() = null

    fun createRepository(
        userAgent: UserAgent,
        stats: List<Stat>,
        profileGuid: String?
    ): AchievementItem {
        return if (repository != null) repository as AchievementItem else StatsSubmitter(userAgent, stats, profileGuid)
    }
}
