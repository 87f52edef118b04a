/*
 * Suspending wrapper that only forwards a failure to the given listener.
 */
package app.agent

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener

internal suspend fun notifyFailedAltCoroutine(listener: AgentReadyListener<Agent>) {
    listener.onFailed()
}
