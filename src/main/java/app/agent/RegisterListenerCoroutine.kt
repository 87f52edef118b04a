/*
 * Queues a listener under the pendingListeners lock; if the agent is already ready, the listener
 * is notified immediately and removed again.
 */
package app.agent

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener

internal suspend fun registerListenerCoroutine(agent: BaseAgent, listener: AgentReadyListener<Agent>) {
    val monitor = agent.pendingListeners
    synchronized(monitor) {
        val added = agent.pendingListeners.add(listener)
        if (added && agent.isReady) {
            listener.onReady(agent)
            agent.pendingListeners.remove(listener)
        }
    }
}
