package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * A background service of the platform. It is started once the agents named in [dependencies]
 * are ready, and then reports ready or failed to its listeners.
 */
interface Agent {
    val clientContext: PlatformClientContext
    val dependencies: List<String>
    val agentName: String
    val isReady: Boolean
    val isInitCalled: Boolean

    fun addListener(listener: AgentReadyListener<Agent>)

    /**
     * Marks the named dependency as ready and tells whether all dependencies are now ready.
     */
    fun addDependencyResolved(agentName: String): Boolean
}
