package app.achievements.notify

import achievement.sync.AchievementRepository
import app.achievements.DateFormats
import app.agent.AchievementAgent
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import kotlinx.coroutines.delay

internal class AchievementSyncTask(
    private val delayMillis: Long,
    private val achievements: List<Achievement>,
) {

    suspend fun run() {
        delay(delayMillis)
        val agent = NetflixPlatformProvider.netflixPlatform?.agentManager?.let { it.agentsByName[agentKey] as Agent? }
        val component = agent as? AchievementAgent
        val dependencies = component?.dependencies
        dependencies?.let { deps ->
            val achievementModels = achievements.map { it.id }
            AchievementRepository(
                deps.context,
                deps.byteStringFactory,
                deps.movo,
                deps.gamesMenuService,
                deps.serviceManager
            ).sync(
                achievementModels,
                DateFormats.forContext(deps.context)
            )
        }
    }

    companion object {
        private val agentKey: String

        init {
            agentKey = AchievementActivityCallbacks.decode("")
        }
    }
}
