package app.achievementflow

import android.content.Context
import achievement.query.AchievementRepository
import achievement.query.AchievementStatus2
import achievements.AchievementDataSource
import achievements.AchievementFetcher
import achievements.AchievementListResult as FetchedList
import app.achievements.AchievementId
import app.achievements.AchievementListResult
import app.achievements.AchievementResultSet
import app.achievements.StatusOnlyResult
import com.netflix.games.progression.achievements.Achievement
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Lists the current profile's achievements: online it first refreshes the stored entries from the
 * server, then it answers from the store, so an offline call gets what the last refresh left.
 */
internal class AchievementLoader(
    private val context: Context,
    private val userAgent: UserAgent,
    private val store: AchievementRepository,
    private val progressStore: AchievementDataSource,
) {
    suspend fun load(offline: Boolean): AchievementResultSet {
        val guid = userAgent.currentProfileGuid ?: return StatusOnlyResult(AchievementId.NO_PROFILE)
        var failure: AchievementId? = null
        if (!offline) {
            val fetched = refresh(guid, store, progressStore)
            if (fetched.status != AchievementId.SUCCESS) failure = fetched.status
        }
        val entries = store.getEntriesByName(guid)
        if (entries.isEmpty()) {
            return StatusOnlyResult(failure ?: AchievementId.NO_DATA)
        }
        return AchievementListResult(entries.map { it.toAchievement() })
    }

    companion object {
        // Fetches the profile's achievements and writes them over the stored ones.
        suspend fun refresh(guid: String, store: AchievementRepository, progressStore: AchievementDataSource): FetchedList {
            val fetched = AchievementFetcher(guid, progressStore.graphQlRepository, progressStore.reporter)
                .fetchAchievements()
            fetched.achievements?.takeIf { it.isNotEmpty() }?.let { store.updateEntries(it) }
            return fetched
        }

        fun AchievementEntry.toAchievement(): Achievement =
            Achievement(key, status == AchievementStatus2.LOCKED || status == AchievementStatus2.HIDDEN)
    }
}
