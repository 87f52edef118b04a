package com.netflix.mediaclient.service

import app.agent.AgentManager
import app.agent.UserAgentCallback2

/**
 * The started set of service agents. Callbacks are told once whether the start succeeded.
 */
interface NetflixPlatform {
    fun start()

    fun registerCallback(client: UserAgentCallback2)

    fun removeUserAgentCallback(client: UserAgentCallback2)

    fun getAgentManager(): AgentManager

    fun isReady(): Boolean
}
