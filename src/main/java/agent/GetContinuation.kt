package agent

import app.achievements.AchievementsRepoImpl
import app.agent.AchievementAgent
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.menu.MenuCL

/** Creates the achievements repository over the platform's achievements agent. */
internal object GetContinuation {
    fun create(): AchievementsRepo {
        val agent = NetflixPlatformProvider.netflixPlatform?.agentManager?.agentsByName?.get(MenuCL.decode("")) as Agent?
        return AchievementsRepoImpl((agent as? AchievementAgent)?.info)
    }
}
