/*
 * Bridges the agent-ready listener to the coroutine suspended in awaitAgent. Only one of onReady
 * or onFailed may run, because a continuation resumed twice throws IllegalStateException.
 */
package com.netflix.games.d

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import unnamed._u6e8u6e6u6e4

internal class AgentReadyCallback(
    private val continuation: Continuation<com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository>
) :
    AgentReadyListener {
    /**
     * Casts the agent to the msl type that awaitAgent requested.
     */
    override fun onReady(agent: Agent) {
        complete(agent as com.netflix.mediaclient.service.msl.AuthFailureError)
    }

    /**
     * Makes awaitAgent throw instead of returning.
     */
    override fun onFailed() {
        continuation.resumeWithException(RuntimeException(_u6e8u6e6u6e4.`_۟ۦۥ`(7167)))
    }

    fun complete(agent: com.netflix.mediaclient.service.msl.AuthFailureError) {
        continuation.resume(agent.ParseError())
    }
}
