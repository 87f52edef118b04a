package progression

import app.agent.AchievementAgent
import com.netflix.mediaclient.service.NetflixPlatformProvider

/** Tells whether the platform runs the achievements agent, so the menu may offer achievements. */
object WebViewHelper {
    fun isAchievementsEnabled(): Boolean =
        NetflixPlatformProvider.netflixPlatform?.agentManager?.findAgent(AchievementAgent::class.java) != null
}
