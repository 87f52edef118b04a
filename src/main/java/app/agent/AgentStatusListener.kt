package app.agent

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent

/**
 * Told each time a started agent reports its status.
 */
interface AgentStatusListener {
    fun onAgentStatus(agent: Agent, status: Status)
}
