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
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.games.progression.leaderboards.LeaderboardPage
import com.netflix.mediaclient.service.NetflixPlatform
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The leaderboard calls of the public API reach the leaderboard session, which checks the request
 * before any query runs and answers on the main thread.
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
}
