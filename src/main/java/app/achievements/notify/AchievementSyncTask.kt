/*
 * Marks a list of achievements as read for the current profile after a delay. run waits
 * delayMillis and looks up the achievement agent by name in the platform's agent manager. It then
 * reads the stored entries for the given ids and writes them back with status READ.
 */
package app.achievements.notify

import achievement.query.AchievementStatus2
import app.agent.AchievementAgent
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import kotlinx.coroutines.delay

internal class AchievementSyncTask(
    private val delayMillis: Long,
    private val achievements: List<Achievement>,
) {

    // Marks the notified achievements of the current profile as read in the achievement store.
    suspend fun run() {
        delay(delayMillis)
        // If there is no platform, no agent under agentKey, or an agent of another type, the run
        // ends without writing, and so does a missing info or profile.
        val agent = NetflixPlatformProvider.netflixPlatform?.agentManager?.let { it.agentsByName[agentKey] as Agent? }
        val component = agent as? AchievementAgent
        val sync = component?.info
        sync?.profileGuid?.let { profileGuid ->
            val achievementModels = achievements.map { it.id }
            val entries = sync.syncRepository.getEntriesByIds(profileGuid, achievementModels)
            // Only ids already stored are returned and rewritten, so no new entries are created.
            sync.syncRepository.insertEntries(entries.map { it.copy(status = AchievementStatus2.READ) })
        }
    }

    companion object {
        private val agentKey: String

        init {
            agentKey = AchievementActivityCallbacks.decode("")
        }
    }
}
