package app.leaderboard

import android.os.Looper
import app.agent.AgentManager
import app.agent.UserAgentCallback2
import app.context.LogSink
import app.leaderboard.context.LeaderboardContext
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.LeaderboardsClientImpl
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardEntry
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.progression.leaderboards.LeaderboardPage
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.answering
import com.netflix.nfgsdk.internal.graphql.impl.AnsweringEngine
import com.netflix.nfgsdk.internal.readyPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The leaderboard calls of the public API reach the leaderboard session, which checks the request
 * before any query runs and answers on the main thread; once the platform's user agent is ready,
 * each call sends its GraphQL query through the user agent's repository.
 */
@RunWith(RobolectricTestRunner::class)
class LeaderboardSessionTest {

    // A platform whose user agent is not ready yet.
    private val platform = object : NetflixPlatform {
        override fun start() {}
        override fun registerCallback(client: UserAgentCallback2) {}
        override fun removeUserAgentCallback(client: UserAgentCallback2) {}
        override fun getAgentManager(): AgentManager = error("not started")
        override fun isReady(): Boolean = false
    }

    private val api = LeaderboardsClientImpl(LeaderboardSession(LeaderboardContext(null), platform), LogSink())

    private fun topEntries(name: String): NetflixResult<LeaderboardPage> {
        var result: NetflixResult<LeaderboardPage>? = null
        api.getTopLeaderboardEntries(name, 10, LeaderboardOption.CURRENT, Callback { result = it })
        val deadline = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    @Test
    fun topEntriesBeforeThePlatformIsReadyFail() {
        assertEquals(LeaderboardStatus.ERROR_PLATFORM_NOT_INITIALIZED.value, topEntries("weekly").error?.code)
    }

    @Test
    fun aBlankLeaderboardNameIsRejected() {
        assertEquals(LeaderboardStatus.ERROR_VALIDATION.value, topEntries("").error?.code)
    }

    // A server answer without data gives the player's entry an internal error
    @Test
    fun thePlayersEntryWithoutDataFromTheServerIsAnInternalError() {
        val userAgent = answering<UserAgent>("getCurrentProfileGuid" to "guid-1", "getGraphQLRepository" to AnsweringEngine().repository())
        val client = LeaderboardsClientImpl(LeaderboardSession(LeaderboardContext(null), readyPlatform(userAgent)), LogSink())
        var result: NetflixResult<LeaderboardEntry>? = null

        client.getPlayerLeaderboardEntry("weekly", LeaderboardOption.CURRENT, Callback { result = it })
        val deadline = System.currentTimeMillis() + 10000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(LeaderboardStatus.ERROR_INTERNAL.value, result?.error?.code)
    }

    // A request that fails outside GraphQL, as the request queue's answer without a body does, still answers the player's entry
    @Test
    fun thePlayersEntryWhoseRequestFailsIsAnInternalError() {
        var result: NetflixResult<LeaderboardEntry>? = null

        readyClient(AnsweringEngine(failure = NullPointerException("bodySource was null, statusCode = 204")))
            .getPlayerLeaderboardEntry("weekly", LeaderboardOption.CURRENT, Callback { result = it })
        idleUntil { result != null }

        assertEquals(LeaderboardStatus.ERROR_INTERNAL.value, result?.error?.code)
    }

    // A server answer without data gives the entries around the player an internal error
    @Test
    fun theEntriesAroundThePlayerWithoutDataFromTheServerAreAnInternalError() {
        var result: NetflixResult<LeaderboardPage>? = null

        readyClient(AnsweringEngine()).getPlayerCentricLeaderboardEntries("weekly", 10, LeaderboardOption.CURRENT, Callback { result = it })
        idleUntil { result != null }

        assertEquals(LeaderboardStatus.ERROR_INTERNAL.value, result?.error?.code)
    }

    private fun readyClient(engine: AnsweringEngine) = LeaderboardsClientImpl(
        LeaderboardSession(
            LeaderboardContext(null),
            readyPlatform(answering<UserAgent>("getCurrentProfileGuid" to "guid-1", "getGraphQLRepository" to engine.repository()))
        ),
        LogSink()
    )

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theLeaderboardCallsQueryTheServerThroughTheUserAgent() {
        val engine = AnsweringEngine()
        val userAgent = answering<UserAgent>("getCurrentProfileGuid" to "guid-1", "getGraphQLRepository" to engine.repository())
        val client = LeaderboardsClientImpl(LeaderboardSession(LeaderboardContext(null), readyPlatform(userAgent)), LogSink())

        client.getLeaderboardInfo("weekly", LeaderboardOption.CURRENT, Callback { })
        client.getPlayerLeaderboardEntry("weekly", LeaderboardOption.CURRENT, Callback { })
        client.getTopLeaderboardEntries("weekly", 10, LeaderboardOption.CURRENT, Callback { })
        client.getPlayerCentricLeaderboardEntries("weekly", 10, LeaderboardOption.CURRENT, Callback { })
        client.getMoreLeaderboardEntries("weekly", "cursor-1", 10, FetchDirection.AFTER, LeaderboardOption.CURRENT, Callback { })

        val deadline = System.currentTimeMillis() + 10000
        while (engine.bodies.size < 5 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(5, engine.bodies.size)
        assertTrue(engine.bodies.all { it.contains("weekly") })
    }
}
