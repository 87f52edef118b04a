/*
 * Handles user-agent events for an AchievementManager. Errors are only logged, while the ready
 * event wires the manager up. On ready, it stores the agent and looks up an AchievementAgent by
 * key in the platform's AgentManager. It then copies that agent's syncRepository and graphQlHolder
 * into the manager's cached fields and only then calls registerReceivers, so the receivers are
 * registered after the caches are set.
 */
package app.achievements

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import app.agent.AchievementAgent
import app.agent.AgentManager
import app.agent.UserAgentCallback2
import app.achievements.AchievementManager.Companion.registerReceivers

internal class UserAgentCallback(private val owner: AchievementManager) : UserAgentCallback2 {
    override fun onUserAgentError(status: Status) {
        Log.error(
            UserAgentCallback.logTag,
            "${UserAgentCallback.statusErrorPrefix}$status",
        )
    }

    override fun onUserAgentReady(agent: UserAgent) {
        Log.debug(UserAgentCallback.logTag, UserAgentCallback.connectedMessage)
        with(owner) {
            this.cachedUserAgent = agent
            val agentManager = platform.getAgentManager() as AgentManager
            val achievementAgent =
                agentManager.agentsByName[UserAgentCallback.agentKey] as AchievementAgent
            val implementation = achievementAgent.info
            this.cachedStore = implementation?.syncRepository
            this.cachedProgressStore = implementation?.graphQlHolder
            registerReceivers()
        }
        Log.debug(
            UserAgentCallback.logTag,
            UserAgentCallback.readyMessage,
        )
    }

    public companion object {
        private val statusErrorPrefix: String = FetchContinuation.decodeString("")
        private val connectedMessage: String = FetchContinuation.decodeString("")
        private val logTag: String = FetchContinuation.decodeString("")
        private val agentKey: String = FetchContinuation.decodeString("")
        private val readyMessage: String = FetchContinuation.decodeString("")
    }
}
