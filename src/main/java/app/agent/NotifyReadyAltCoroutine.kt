/*
 * Suspending call that hands the ready agent to one listener's onReady callback.
 */
package app.agent

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener

internal suspend fun notifyReadyAltCoroutine(listener: AgentReadyListener<Agent>, agent: BaseAgent) {
    listener.onReady(agent)
}
