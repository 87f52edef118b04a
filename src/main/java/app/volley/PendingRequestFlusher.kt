/*
 * Replays the MSL requests that VolleyNetworkAgent held back in pendingRequests once the watched
 * agent is ready, and discards them if it fails. Loading the companion also resets
 * VolleyNetworkAgent.flowState and fills two strings through VolleyNetworkAgent.decodeString.
 */
package app.volley

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener

class PendingRequestFlusher(
    private val owner: VolleyNetworkAgent
) : AgentReadyListener<Agent> {

    companion object {
        private var agentMessage: String? = null
        private var listMessage: String? = null

        init {
            VolleyNetworkAgent.flowState = 9828
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(force: Boolean) {
            if (force) initStrings(false)

            agentMessage = VolleyNetworkAgent.decodeString("")
            listMessage = VolleyNetworkAgent.decodeString("")
        }
    }

    override fun onReady(agent: Agent) {
        // The copy and the clear run under the list's own monitor, which
        // Collections.synchronizedList also locks, so no add can slip in between them. Dispatching
        // after that means a request that dispatchRequest parks again goes into the now empty
        // list, not into the copy being walked.
        val saved = synchronized(owner.pendingRequests) {
            val copy = ArrayList(owner.pendingRequests)
            owner.pendingRequests.clear()
            copy
        }
        for (request in saved) {
            owner.dispatchRequest(request)
        }
    }

    override fun onFailed() {
        synchronized(owner.pendingRequests) {
            owner.pendingRequests.clear()
        }
    }
}
