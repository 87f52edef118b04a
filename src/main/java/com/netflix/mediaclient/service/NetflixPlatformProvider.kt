package com.netflix.mediaclient.service

import app.auth.ClientLogAgent
import app.auth.GamePlayerSession
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.PlatformClientContext

object NetflixPlatformProvider {
    @JvmField var platform: NetflixPlatformImpl? = null

    @Synchronized
    fun createNetflixPlatform(clientContext: PlatformClientContext): NetflixPlatformImpl {
        val created = NetflixPlatformFactory.createNetflixPlatform(clientContext)
        platform = created
        return created
    }

    @Synchronized
    fun <T : Agent> registerAgentReadyListener(agentClass: Class<T>, listener: AgentReadyListener) {
        val p = platform ?: return listener.onFailed()
        val found = p.agentManager.findAgent(agentClass)
        checkNotNull(found) { NetflixPlatformFactory.decrypt("") + agentClass.simpleName }
        Log.debug(
            NetflixPlatformFactory.decrypt(""),
            "${NetflixPlatformFactory.decrypt("")}$listener${NetflixPlatformFactory.decrypt("")}${found.getAgentName()}"
        )
        found.addListener(listener)
    }

    fun getNetflixPlatform(): NetflixPlatformImpl? = platform

    @Synchronized
    fun getOrCreateNetflixPlatform(clientContext: PlatformClientContext): NetflixPlatform =
        platform ?: createNetflixPlatform(clientContext)

    val gamePlaySessionId: String?
        get() = (platform?.agentManager?.findAgent(ClientLogAgent::class.java) as GamePlayerSession?)?.getSessionId()
}
