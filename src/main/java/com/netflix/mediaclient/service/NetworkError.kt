/*
 * Implements AgentRegistry over a fixed list of agents keyed by their names. It also owns shared
 * services handed out to agents: an activity lifecycle tracker registered with the Application, an
 * NgpStoreApi built with this registry, and a started HandlerThread. Name lookups use the map,
 * class lookups scan its values, and ParseError attaches a readiness listener to the agent found
 * by class.
 */
package com.netflix.mediaclient.service

import android.app.Application
import android.os.HandlerThread
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import unnamed._u6e8u6e6u6e4

/**
 * @param gameContext The platform client context; its application context is used to register for Activity lifecycle callbacks.
 */
class NetworkError(
    gameContext: PlatformClientContext,
    serviceAgents: List<Agent>,
) : AgentRegistry {
    /**
     * associateBy keeps the last agent for a repeated name, so earlier agents with the same name
     * are dropped.
     */
    private val agentsByName = serviceAgents.associateBy { it.name() }.toMutableMap()
    private val lifecycleTracker = com.netflix.mediaclient.android.app.ParseError(gameContext)
    private val ngpStoreApi = NgpStoreApi.createNgpStoreApi(gameContext, this)
    private val handlerThread = HandlerThread(_u6e8u6e6u6e4.`_۟ۦۥ`(7388))

    init {
        // Started here so NoConnectionError() always hands out a running thread.
        handlerThread.start()
        (gameContext.context as Application).registerActivityLifecycleCallbacks(lifecycleTracker)
    }

    override fun AuthFailureError(): com.netflix.mediaclient.android.app.NoConnectionError = lifecycleTracker
    override fun JSONException(agentName: String) = agentsByName[agentName]
    override fun JSONException(): com.netflix.nfgsdk.d.JSONException = lifecycleTracker
    /**
     * Returns the first agent, in list order, that is an instance of agentClass, subclasses
     * included, or null if none matches.
     */
    override fun <T : Agent?> NetworkError(agentClass: Class<T>): T? {
        return agentsByName.values.find { agentClass.isInstance(it) } as? T
    }

    override fun NetworkError() = ngpStoreApi

    override fun NoConnectionError() = handlerThread

    override fun <T : Agent?> ParseError(agentClass: Class<T>, listener: AgentReadyListener<in T>) {
        val agent = NetworkError(agentClass)
        // Fails with IllegalStateException naming the class when no registered agent matches.
        check(agent != null) { "Agent is not supported: " + agentClass.simpleName }
        Log.debug(
            _u6e8u6e6u6e4.`_۟ۦۥ`(7393),
            _u6e8u6e6u6e4.`_۟ۦۥ`(7391) + listener + _u6e8u6e6u6e4.`_۟ۦۥ`(7392) + agent.name()
        )
        agent.JSONException(listener)
    }
}
