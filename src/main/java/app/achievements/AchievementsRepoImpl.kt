package app.achievements

import achievement.query.AchievementStatus2
import app.filter.EntryFilter
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The achievements the screens show, read from the store of the achievement sync for the current
 * profile. With no sync the reads give one empty list or a zero count.
 */
class AchievementsRepoImpl(private val source: AchievementSync?) : AchievementsRepo {

    override fun observeAchievementCount(): Flow<AchievementCount> {
        val sync = source ?: return flowOf(AchievementCount(0, 0))
        return sync.syncRepository.observeEntries(sync.profileGuid.orEmpty()).map { entries ->
            AchievementCount(entries.count { !it.isLocked() }, entries.size)
        }
    }

    override fun getAchievements(storeFilter: EntryFilter): Flow<List<Achievement>> {
        val sync = source ?: return flowOf(emptyList())
        return sync.syncRepository.observeFiltered(sync.profileGuid.orEmpty(), storeFilter)
            .map { list -> list.map { it.toAchievement() } }
    }

    companion object {
        private fun AchievementEntry.isLocked(): Boolean =
            status == AchievementStatus2.LOCKED || status == AchievementStatus2.HIDDEN

        // A locked entry shows its icon and kind; an unlocked one its image, unlock date and whether it was read.
        fun AchievementEntry.toAchievement(): Achievement =
            Achievement(
                key,
                name.orEmpty(),
                description.orEmpty(),
                if (isLocked()) iconUrl else imageUrl,
                if (isLocked()) {
                    AchievementStatus.TypedStatus(type, status == AchievementStatus2.HIDDEN)
                } else {
                    AchievementStatus.UnlockedStatus(unlockTime?.let { Date(it) }, status == AchievementStatus2.READ)
                }
            )
    }
}
