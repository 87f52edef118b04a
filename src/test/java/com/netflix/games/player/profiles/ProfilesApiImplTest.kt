package com.netflix.games.player.profiles

import android.os.Looper
import app.account.sync.AccountAgentApi
import app.auth.GamePlayerSession
import app.context.LogSink
import app.profile.ProfileStoreImpl
import app.tracking2.EventLogger
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.CurrentProfileGet
import com.netflix.cl.model.event.discrete.game.mobile.CurrentProfileGetEnd
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.TestHost
import com.netflix.nfgsdk.internal.answering
import com.netflix.nfgsdk.internal.readyPlatform
import com.netflix.nfgsdk.internal.recordSentEnvelopes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    @Test
    fun theIdentityCallsReadTheCurrentProfileOfTheUserAgent() {
        val sent = recordSentEnvelopes()
        val profile = answering<UserProfile>("getUcid" to "player-1", "getFullHandle" to "Ace#1234", "getGamePreferredLanguage" to "fr")
        val userAgent = answering<UserAgent>("getCurrentProfile" to profile)
        val profiles = ProfilesApiImpl(
            ProfileStoreImpl(
                readyPlatform(userAgent), userAgent, GamePlayerSession(TestHost, emptyList()),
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
