package app.agent

import com.netflix.mediaclient.service.AgentReadyListener

internal suspend fun notifyReadyAltCoroutine(listener: AgentReadyListener, agent: BaseAgent) {
    listener.onReady(agent)
}
