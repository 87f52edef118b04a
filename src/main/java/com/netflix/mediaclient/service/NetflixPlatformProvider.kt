/*
 * Holds the one stored platform and gives access to it. createNetflixPlatform always builds
 * through the factory and replaces the stored instance, while getOrCreateNetflixPlatform builds
 * only when none is stored. Every method marked Synchronized locks on this object.
 */
package com.netflix.mediaclient.service

import app.auth.ClientLogAgent
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.PlatformClientContext

object NetflixPlatformProvider {
    /**
     * Written only under the lock, but the two property getters below read it without locking.
     */
    @JvmField var platform: NetflixPlatformImpl? = null

    @Synchronized
    @JvmStatic
    fun createNetflixPlatform(clientContext: PlatformClientContext): NetflixPlatformImpl {
        val created = NetflixPlatformFactory.createNetflixPlatform(clientContext)
        platform = created
        return created
    }

    @Synchronized
    @JvmStatic
    fun <T : Agent> registerAgentReadyListener(agentClass: Class<T>, listener: AgentReadyListener<T>) {
        // With no platform stored yet, the listener gets onFailed at once and is not kept for
        // later.
        val p = platform ?: return listener.onFailed()
        val found = p.getAgentManager().findAgent(agentClass)
        // A missing agent throws IllegalStateException, with the class's simple name appended to
        // the message.
        checkNotNull(found) { NetflixPlatformFactory.decrypt("") + agentClass.simpleName }
        Log.debug(
            NetflixPlatformFactory.decrypt(""),
            "${NetflixPlatformFactory.decrypt("")}$listener${NetflixPlatformFactory.decrypt("")}${found.agentName}"
        )
        @Suppress("UNCHECKED_CAST")
        found.addListener(listener as AgentReadyListener<Agent>)
    }

    @JvmStatic
    val netflixPlatform: NetflixPlatformImpl?
        get() = platform

    @Synchronized
    @JvmStatic
    fun getOrCreateNetflixPlatform(clientContext: PlatformClientContext): NetflixPlatform =
        platform ?: createNetflixPlatform(clientContext)

    @JvmStatic
    val gamePlaySessionId: String?
        get() = (platform?.getAgentManager()?.findAgent(ClientLogAgent::class.java) as ClientLogAgent?)?.getSessionId()
}
