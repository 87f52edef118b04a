package app.context3

import android.util.Base64
import app.drm.DrmErrorReporter
import app.lifecycle.ActivityProvider
import app.msl.CertificateHolder
import app.tracking2.AuthEventSink
import app.volley.GraphQLServiceLocator
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.TestHost
import com.netflix.nfgsdk.internal.answering
import com.netflix.nfgsdk.internal.startServer
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The MSL agent's key request: its payload goes out to the MSL server as the session's request data. */
@RunWith(RobolectricTestRunner::class)
class MslDrmAgentTest {
    private lateinit var server: HttpServer
    private val received = ArrayList<String>()

    @Before
    fun setUp() {
        server = startServer("/msl", "{}", received)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun sendsThePayloadToTheServerAndReadsItsAnswer() {
        val app = RuntimeEnvironment.getApplication()
        val agent = MslDrmAgent(TestHost, DrmErrorReporter(app, answering<AuthEventSink>()), emptyList())
        agent.session = CertificateHolder(
            AuthCallbacks(answering<DeviceAuthAgent>()),
            MslEnvironment(app, answering<UserAgent>(), answering<GraphQLServiceLocator>(), agent.errorReporter, answering<ActivityProvider>()),
        )

        val answer = agent.sendRequest("http://127.0.0.1:${server.address.port}/msl", byteArrayOf(1, 2, 3), true)

        assertNull(answer)
        assertEquals(1, received.size)
        assertTrue(received[0].startsWith("POST "))
        assertTrue(received[0].contains(Base64.encodeToString(byteArrayOf(1, 2, 3), Base64.NO_WRAP)))
    }
}
