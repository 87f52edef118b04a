package app.account

import app.agent.AgentEnvironment
import app.agent.AgentManager
import com.netflix.mediaclient.service.user.UserAgentImpl

/**
 * A workflow the user agent runs when it starts, chosen by the profile it has stored. When the
 * workflow is done, the user agent reports ready.
 */
abstract class AccountTask(environment: AgentEnvironment) {
    @JvmField
    val owner: AgentManager = environment as AgentManager

    lateinit var userAgent: UserAgentImpl

    open fun execute() {
        onRefreshDone()
    }

    open fun onRefreshDone() {
        userAgent.handleSessionExpiry()
    }
}
