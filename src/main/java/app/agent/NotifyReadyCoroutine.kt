package app.agent

import com.netflix.mediaclient.service.AgentReadyListener

internal suspend fun notifyReadyCoroutine(listener: AgentReadyListener, agent: BaseAgent) {
    listener.onReady(agent)
}
