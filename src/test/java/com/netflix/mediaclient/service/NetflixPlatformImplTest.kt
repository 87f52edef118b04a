package com.netflix.mediaclient.service

import android.os.Looper
import app.agent.BaseAgent
import app.agent.UserAgentCallback2
import app.lifecycle.ErrorCodes2
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetflixPlatformImplTest {
    private val started = mutableListOf<String>()

    private inner class TestAgent(
        override val agentName: String,
        dependencies: List<String>,
        private val result: Status,
    ) : BaseAgent(TestHost, dependencies) {
        override fun initialize() {
            synchronized(started) { started.add(agentName) }
            updateStatus(result)
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun startsEachAgentOnceItsDependenciesAreReady() {
        val platform = NetflixPlatformImpl(
            TestHost,
            listOf(TestAgent("config", emptyList(), ErrorCodes2.OK), TestAgent("session", listOf("config"), ErrorCodes2.OK)),
            emptyList(),
        )

        platform.start()
        idleUntil { platform.isReady() }

        assertTrue(platform.isReady())
        assertEquals(listOf("config", "session"), started)
    }

    @Test
    fun aFailingAgentEndsTheStartWithItsStatus() {
        val platform = NetflixPlatformImpl(
            TestHost,
            listOf(TestAgent("config", emptyList(), ErrorCodes2.DRM_SETUP_FAILED), TestAgent("session", listOf("config"), ErrorCodes2.OK)),
            emptyList(),
        )
        var reported: Status? = null
        platform.registerCallback(object : UserAgentCallback2 {
            override fun onUserAgentReady(userAgent: UserAgent) {}

            override fun onUserAgentError(status: Status) {
                reported = status
            }
        })

        platform.start()
        idleUntil { reported != null }

        assertSame(ErrorCodes2.DRM_SETUP_FAILED, reported)
        assertFalse(platform.isReady())
        assertEquals(listOf("config"), started)
    }

    // The failure starts session at once; user getting ready later must not start it again
    @Test
    fun anAgentStartedOnAFailureIsNotStartedAgainWhenItsDependencyGetsReady() {
        val session = TestAgent("session", listOf("user"), ErrorCodes2.OK)
        val user = object : BaseAgent(TestHost, emptyList()) {
            override val agentName = "user"
            override fun initialize() {
                val end = System.currentTimeMillis() + 5000
                while (synchronized(started) { "session" !in started } && System.currentTimeMillis() < end) Thread.sleep(10)
                updateStatus(ErrorCodes2.OK)
            }
        }
        val platform = NetflixPlatformImpl(
            TestHost,
            listOf(TestAgent("config", emptyList(), ErrorCodes2.DRM_SETUP_FAILED), user, session, TestAgent("stats", listOf("user"), ErrorCodes2.OK)),
            listOf(session),
        )

        platform.start()
        idleUntil { synchronized(started) { "stats" in started } }

        assertEquals(listOf("config", "session", "stats"), started)
    }

    @Test
    fun aListenerAddedAsTheAgentFailsIsToldOfTheFailure() {
        val agent = TestAgent("config", emptyList(), ErrorCodes2.DRM_SETUP_FAILED)
        var failed = false
        val listener = object : AgentReadyListener<Agent> {
            override fun onReady(agent: Agent) {}

            override fun onFailed() {
                failed = true
            }
        }

        // The agent fails right after the listener asks for it, before the listener is queued.
        synchronized(agent.pendingListeners) {
            agent.addListener(listener)
            agent.updateStatus(ErrorCodes2.DRM_SETUP_FAILED)
        }
        idleUntil { failed }

        assertTrue(failed)
    }
}
