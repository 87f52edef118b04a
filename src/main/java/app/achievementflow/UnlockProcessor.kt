package app.achievementflow

import android.content.Context
import achievement.query.AchievementRepository
import achievement.query.AchievementStatus2
import achievement.query.upsertAll
import achievements.AchievementDataSource
import app.achievementflow.AchievementLoader.Companion.toAchievement
import app.achievements.AchievementDataResult
import app.achievements.AchievementId
import app.achievements.AchievementResult
import app.achievements.SingleAchievementResult
import app.graphql.input.NamedStringPair
import app.graphql2.BatchMutation
import app.solrozo.AchievementLogger
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.Achievement
import com.netflix.mediaclient.service.user.UserAgent
import java.util.UUID

/**
 * Unlocks one achievement of the current profile: the stored entry is marked unlocked at once and,
 * online, the unlock is sent to the server; a failed send counts one more attempt on the entry.
 */
internal class UnlockProcessor(
    private val context: Context,
    private val userAgent: UserAgent,
    private val store: AchievementRepository,
    private val progressStore: AchievementDataSource,
) {
    suspend fun process(achievementName: String, offline: Boolean): AchievementResult {
        val guid = userAgent.currentProfileGuid
            ?: return AchievementDataResult(AchievementId.NO_PROFILE, errorStatus(achievementName))
        var entry = store.getEntriesByIds(guid, listOf(achievementName)).firstOrNull()
        if (entry == null && !offline) {
            AchievementLoader.refresh(guid, store, progressStore)
            entry = store.getEntriesByIds(guid, listOf(achievementName)).firstOrNull()
        }
        if (entry == null) {
            return AchievementDataResult(AchievementId.NO_DATA, errorStatus(achievementName))
        }
        if (!entry.toAchievement().isLocked) {
            return SingleAchievementResult(entry.toAchievement())
        }
        val unlocked = entry.copy(status = AchievementStatus2.UNLOCKED, startTime = System.currentTimeMillis())
        store.insertEntry(unlocked)
        if (!offline) {
            try {
                val response = progressStore.graphQlRepository.mutate(
                    BatchMutation(arrayListOf(NamedStringPair(achievementName, UUID.randomUUID().toString()))),
                    profileGuid = guid,
                )
                if (response.data?.unlocks?.firstOrNull()?.unknownAchievementError != null) {
                    return AchievementDataResult(AchievementId.REQUEST_FAILED, errorStatus(achievementName))
                }
            } catch (e: ApolloException) {
                val status = if (e is ApolloNetworkException) AchievementId.NETWORK_ERROR else AchievementId.REQUEST_FAILED
                (progressStore.reporter as AchievementLogger)
                    .logError(status, AchievementActionType.achievementUnlock, achievementName, e)
                store.getDb().getAchievementDao().upsertAll(guid, listOf(unlocked), AchievementStatus2.UNLOCKED.code)
            }
        }
        return SingleAchievementResult(unlocked.toAchievement())
    }

    companion object {
        fun errorStatus(achievementName: String): Achievement = Achievement(achievementName, true)
    }
}
