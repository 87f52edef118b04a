/*
 * Forwards each GameUserManager call to the UserAgent, which is found by name among the
 * environment's agents on first use. Every caller callback is wrapped in an adapter object before
 * it reaches the agent. Status listeners are wrapped the same way and kept in listenerMap, keyed
 * by the caller's callback, so they can be detached later.
 */
package com.netflix.mediaclient.service.user

import app.agent.AgentManager
import app.agent.BaseAgent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.service.user.GameUserManager.UserStateCallback as GameUserManagerCallback
import com.netflix.mediaclient.service.user.GameUserManager.LoginConfigCallback
import com.netflix.mediaclient.service.user.GameUserManager.LoginCallback
import com.netflix.nfgsdk.internal.PlatformClientContext
import app.lifecycle.ErrorCodes2

class GameUserManagerImpl(
    environment: PlatformClientContext,
    agents: List<String>
) : BaseAgent(environment, agents), GameUserManager {
    override val agentName: String = ObfuscatedStrings.decode("")
    /**
     * Lazy, so the agent only has to be registered in the environment by the first call that uses
     * it; resolveUserAgent throws if the name is absent or the agent is not a UserAgent.
     */
    val userAgent by lazy { resolveUserAgent(this) }

    /**
     * Maps each registered callback to the wrapper handed to the agent; unregisterListener needs
     * this wrapper because the agent only knows the wrapper.
     */
    val listenerMap: MutableMap<Any?, Any?> = HashMap<Any?, Any?>()

    override fun registerListener(callback: GameUserManagerCallback) {
        val listener: GameUserStatusListener = GameUserStatusListener(this, callback)
        // The map entry is written before the agent can call the listener.
        listenerMap.put(callback, listener)
        userAgent.addListener(listener)
    }

    override fun unregisterListener(key: GameUserManager.ListenerKey) {
        // The lookup succeeds only when key equals the callback object used at registration; for
        // any other key remove returns null and the agent is left untouched.
        val listener = listenerMap.remove(key) as UserStatusListener?
        if (listener != null) {
            userAgent.removeListener(listener)
        }
    }

    override fun refreshProfiles(callback: GameUserManager.ResultCallback?) {
        Log.d(
            ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")
        )
        // A null callback is still wrapped and passed on.
        userAgent.refreshProfiles(AuthCallbacks(callback))
    }

    override val currentProfile: UserProfile?
        get() = userAgent.currentProfile

    override fun selectProfile(
        profileGuid: String?,
        userGuid: String?,
        callback: GameUserManager.ResultCallback?
    ) {
        Log.d(
            ObfuscatedStrings.decode(""), StringBuilder(
                ObfuscatedStrings.decode("")
            )
                .append(profileGuid)
                .toString()
        )
        userAgent.selectProfile(profileGuid, userGuid, SelectProfileCallbackAdapter(callback))
    }
    override fun initialize() {
        // Reports UNKNOWN through the base agent's status until the user agent supplies a real
        // state.
        updateStatus(ErrorCodes2.UNKNOWN)
    }

    override fun login(loginParams: LoginParams, callback: LoginCallback?) {
        userAgent.loginUser(loginParams, BackoffRetry(callback))
    }

    override fun logout(callback: GameUserManager.ResultCallback?) {
        Log.d(
            ObfuscatedStrings.decode(""), ObfuscatedStrings.decode("")
        )
        userAgent.logoutUser(LeaderboardSession(callback))
    }

    override fun fetchLoginConfig(callback: LoginConfigCallback?) {
        userAgent.getNgpLoginConfiguration(HandleCompanion(callback))
    }

    override val allProfiles: Array<UserProfile>?
        get() = userAgent.allProfiles

    /**
     * Suspends until the user agent's setHandle returns, and hands its result through unchanged.
     */
    override suspend fun setHandle(handle: String?): Any? = userAgent.setHandle(handle)

    companion object {
        // Looks up the user agent among the registered agents by its name.
        @JvmStatic
        fun resolveUserAgent(impl: GameUserManagerImpl): UserAgent {
            val manager = impl.environment as AgentManager
            val agent = manager.agentsByName.get(ObfuscatedStrings.decode("")) as Agent?
            return agent as UserAgent
        }
    }
}
