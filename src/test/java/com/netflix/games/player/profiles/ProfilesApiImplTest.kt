package com.netflix.games.player.profiles

import android.content.Context
import android.os.Looper
import app.account.sync.AccountAgentApi
import app.agent.UserAgentCallback2
import app.auth.GamePlayerSession
import app.context.LogSink
import app.profile.ProfileStoreImpl
import app.tracking2.EventLogger
import com.google.gson.Gson
import com.netflix.cl.EventSender
import com.netflix.cl.Logger
import com.netflix.cl.Platform
import com.netflix.cl.model.envelope.LoggingEnvelope
import com.netflix.cl.model.event.discrete.game.mobile.CurrentProfileGet
import com.netflix.cl.model.event.discrete.game.mobile.CurrentProfileGetEnd
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The identity calls (player id, handle, locale) read the current profile of the platform's user agent
 * through the profile store, which logs the read as client events. The profiles API checks the player ids it is given and hands the valid ones to the profile
 * service, answering on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilesApiImplTest {

    private val asked = mutableListOf<Set<String>>()

    private val store = object : ProfileStore {
        override fun getCurrentProfile(): NetflixResult<CurrentProfile> = NetflixResult.withError(-2)
        override fun setPreferredLanguage(preferredLanguage: String) {}
    }

    private val service = object : ProfileService {
        override suspend fun fetchProfiles(playerIds: Set<PlayerId>): NetflixResult<Map<String, ProfileResult>> {
            asked.add(playerIds.map { it.value }.toSet())
            return NetflixResult.withData(playerIds.associate { it.value to ProfileResult(Profile(it.value, null), null) })
        }
        override suspend fun resetPreferredLanguage(): NetflixResult<String> = NetflixResult.withData("")
        override suspend fun setPreferredLanguage(language: String): NetflixResult<String> = NetflixResult.withData(language)
    }

    private val api = ProfilesApiImpl(store, service, LogSink())

    @Test
    fun profilesAreFetchedForTheGivenPlayerIds() {
        var result: NetflixResult<Map<String, ProfileResult>>? = null
        api.getProfiles(listOf("p1", "p2"), Callback { result = it })
        val deadline = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf(setOf("p1", "p2")), asked)
        assertEquals(Profile("p2", null), result!!.data!!["p2"]!!.profile)
    }

    @Test(expected = IllegalStateException::class)
    fun aBlankPlayerIdIsRefused() {
        api.getProfiles(listOf("p1", " "), Callback { })
    }

    // Answers the named getters; every other call returns nothing.
    private inline fun <reified T> answering(vararg answers: Pair<String, Any>): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name] ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    @Test
    fun theIdentityCallsReadTheCurrentProfileOfTheUserAgent() {
        val sent = ArrayList<LoggingEnvelope>()
        Logger.start(object : Platform {
            override fun getLocalLogger(): Platform.LocalLogger? = null
        })
        Logger.setEventSender(object : EventSender {
            override fun send(envelope: LoggingEnvelope) {
                sent.add(envelope)
            }

            override fun sendWithExtra(envelope: LoggingEnvelope, destination: String) {}
        })
        val profile = answering<UserProfile>("getUcid" to "player-1", "getFullHandle" to "Ace#1234", "getGamePreferredLanguage" to "fr")
        val userAgent = answering<UserAgent>("getCurrentProfile" to profile)
        val platform = object : NetflixPlatform {
            override fun start() {}
            override fun registerCallback(client: UserAgentCallback2) {}
            override fun removeUserAgentCallback(client: UserAgentCallback2) {}
            override fun getAgentManager() = error("not used")
            override fun isReady(): Boolean = true
        }
        val clientContext = object : PlatformClientContext {
            override fun AuthFailureError(): String = ""
            override fun JSONException(): Context = RuntimeEnvironment.getApplication()
            override fun NetworkError(): Long = 0L
            override fun NoConnectionError(): Gson = Gson()
            override fun ParseError(): String = ""
            override fun values(): SdkUiApi? = null
        }
        val profiles = ProfilesApiImpl(
            ProfileStoreImpl(
                platform, userAgent, GamePlayerSession(clientContext, emptyList()),
                answering<AccountAgentApi>(), EventLogger(), LogSink(), ""
            ),
            service, LogSink()
        )

        val current = profiles.getCurrentProfile().data!!
        Logger.flush()

        assertEquals(listOf("player-1", "Ace#1234", "fr"), listOf(current.playerId, current.handle, current.preferredLanguage))
        val events = sent.flatMap { it.getEvents() }
        assertEquals(1, events.filterIsInstance<CurrentProfileGet>().size)
        assertEquals(1, events.filterIsInstance<CurrentProfileGetEnd>().size)
    }
}
