package app.auth

import app.agent.AgentManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.TestHost
import com.netflix.nfgsdk.internal.answering
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GameplayTrackerTest {

    // Play that starts again after the session id has expired counts its time from zero
    @Test
    fun playAfterTheSessionIdExpiredStartsItsTimeAnew() {
        val context = RuntimeEnvironment.getApplication()
        val session = DeviceSession(context)
        val tracker = GameplayTracker(
            AgentManager(TestHost, listOf(answering<UserAgent>("getAgentName" to "user"))),
            session,
            ControllerMonitor(context) { session.getDeviceId() },
        )
        tracker.startGameplay("start")
        session.startTime -= 60_000L
        tracker.stopGameplay("stop")
        session.idStore.lastUsedAt -= session.idStore.expiryMillis

        tracker.startGameplay("start")

        assertEquals(0L, session.offsetMillis)
    }

    // A hide before the profile is activated must not keep a later hide from starting play
    @Test
    fun hidingTheUiOnceTheProfileIsActivatedStartsPlay() {
        var activated = false
        val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
            if (method.name == "getAgentName") "user" else activated
        } as UserAgent
        val context = RuntimeEnvironment.getApplication()
        val session = DeviceSession(context)
        val tracker = GameplayTracker(AgentManager(TestHost, listOf(userAgent)), session, ControllerMonitor(context) { session.getDeviceId() })
        val listener = ProfileGateListener(tracker)

        listener.onNetflixUiShown()
        listener.onNetflixUiHidden()
        activated = true
        listener.onNetflixUiShown()
        listener.onNetflixUiHidden()

        assertTrue(tracker.playing.get())
    }
}
