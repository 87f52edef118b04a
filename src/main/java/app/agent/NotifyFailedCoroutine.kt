package app.agent

import com.netflix.mediaclient.service.AgentReadyListener

internal suspend fun notifyFailedCoroutine(listener: AgentReadyListener) {
    listener.onFailed()
}
