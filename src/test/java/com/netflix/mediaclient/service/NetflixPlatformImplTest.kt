package com.netflix.mediaclient.service

import android.content.Context
import android.os.Looper
import app.agent.BaseAgent
import app.agent.UserAgentCallback2
import app.lifecycle.ErrorCodes2
import com.google.gson.Gson
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetflixPlatformImplTest {
    private val host = object : PlatformClientContext {
        override fun AuthFailureError(): String = "platform"
        override fun JSONException(): Context = RuntimeEnvironment.getApplication()
        override fun NetworkError(): Long = 0L
        override fun NoConnectionError(): Gson = Gson()
        override fun ParseError(): String = RuntimeEnvironment.getApplication().packageName
        override fun values(): SdkUiApi? = null
    }

    private val started = mutableListOf<String>()

    private inner class TestAgent(
        override val agentName: String,
        dependencies: List<String>,
        private val result: Status,
    ) : BaseAgent(host, dependencies) {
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
            host,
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
            host,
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
}
