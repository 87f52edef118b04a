/*
 * Assembles a NetflixPlatformImpl from a fixed, ordered list of agents. Each agent gets the shared
 * client context and, for most, one of the handler lists declared at the end of the object.
 * Start-up runs in a set order: SessionReporter.startSession supplies the settings for
 * BackgroundTaskService, the network agent is built next, and then one DrmErrorReporter is created
 * and shared by both DRM agents. The handler lists are filled through this object's own decrypt
 * during object initialization; its key table differs from Log's only in the step constant.
 */
package com.netflix.mediaclient.service

import app.account.sync.AccountAgent
import app.agent.AchievementAgent
import app.agent.PrefetchAgent
import android.content.Context
import app.auth.GamePlayerSession
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.GameUserManagerImpl
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.nfgsdk.internal.PlatformClientContext
import app.config5.DrmDeviceAuthAgent
import app.context3.MslDrmAgent
import dispatch.AchievementItem
import app.drm.DrmErrorReporter
import app.eventlog.BackgroundTaskService
import app.eventlog.SessionReporter
import kotlinx.coroutines.Dispatchers
import app.volley.VolleyNetworkAgent
import app.tracking2.EventLogger

object NetflixPlatformFactory {
    /**
     * Declared ahead of the handler lists, whose initializers call decrypt while the object
     * initializes. Because this initializer has already run by then, the table built at that point
     * is kept.
     */
    @JvmField var decodeTable: CharArray? = null

    // Decodes an encoded string by XOR with a lazily generated key table.
    @JvmStatic fun decrypt(s: String): String {
        if (decodeTable == null) {
            decodeTable = CharArray(0x7FFF).also { table ->
                var state = 3
                for (i in 0 until 0x7FFF) {
                    state = (state + (state xor i) + 114) % 63
                    table[i] = state.toChar()
                }
            }
        }
        val table = decodeTable!!
        return CharArray(s.length).also { out -> s.toCharArray().forEachIndexed { idx, c -> out[idx] = (c.code xor table[idx].code).toChar() } }.let { String(it) }
    }

    /**
     * Locks on the object, so concurrent calls run one at a time. Each call still builds a new
     * platform with new agents.
     */
    @Synchronized
    fun createNetflixPlatform(clientContext: PlatformClientContext): NetflixPlatformImpl {
        Log.debug(decrypt(""), decrypt(""))
        val agents = ArrayList<Agent>()
        val ctx: Context = clientContext.d()
        // A null result from startSession fails the !! below with a NullPointerException before
        // any agent is added.
        val loggerSettings = SessionReporter.startSession(ctx)
        agents.add(BackgroundTaskService(clientContext, loggerSettings!!, interceptors))
        // The run block keeps the AchievementItem local to building the network agent.
        val netNetworkAgent = run {
            val dispatchItem = AchievementItem(ctx)
            VolleyNetworkAgent(clientContext, eventHandlers, dispatchItem)
        }
        agents.add(netNetworkAgent)

        // This single reporter goes to both DRM agents below, so they report through the same
        // EventLogger.
        val drmErrorReporter = DrmErrorReporter(clientContext.d(), EventLogger())
        agents.add(DrmDeviceAuthAgent(clientContext, cacheHandlers, drmErrorReporter, Dispatchers.IO))
        agents.add(MslDrmAgent(clientContext, drmErrorReporter, networkHandlers))
        agents.add(UserAgentImpl(clientContext, userHandlers))
        agents.add(GamePlayerSession(clientContext, mediaHandlers))
        agents.add(GameUserManagerImpl(clientContext, playerHandlers))
        agents.add(AchievementAgent(clientContext, profileHandlers))
        agents.add(AccountAgent(clientContext, diagnosticHandlers, Dispatchers.IO, Dispatchers.IO))
        agents.add(PrefetchAgent(clientContext, settingsHandlers))
        // toList hands over a read-only copy of the agents in the order they were added. The third
        // argument is an empty list.
        return NetflixPlatformImpl(clientContext, agents.toList(), emptyList())
    }

    /**
     * interceptors and eventHandlers are empty. Each list below holds a single decrypted entry.
     */
    @JvmField val interceptors = emptyList<String>()
    @JvmField val eventHandlers = emptyList<String>()
    @JvmField val cacheHandlers = listOf(decrypt(""))
    @JvmField val networkHandlers = listOf(decrypt(""))
    @JvmField val userHandlers = listOf(decrypt(""))
    @JvmField val mediaHandlers = listOf(decrypt(""))
    @JvmField val playerHandlers = listOf(decrypt(""))
    @JvmField val profileHandlers = listOf(decrypt(""))
    @JvmField val diagnosticHandlers = listOf(decrypt(""))
    @JvmField val settingsHandlers = listOf(decrypt(""))
}
