package app.context3

import android.content.Context
import android.util.Base64
import app.drm.DrmErrorReporter
import app.lifecycle.ActivityProvider
import app.msl.CertificateHolder
import app.tracking2.AuthEventSink
import app.volley.GraphQLServiceLocator
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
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
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress

/** The MSL agent's key request: its payload goes out to the MSL server as the session's request data. */
@RunWith(RobolectricTestRunner::class)
class MslDrmAgentTest {
    private lateinit var server: HttpServer
    private val received = ArrayList<String>()

    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/msl") { exchange ->
            synchronized(received) {
                received.add("${exchange.requestMethod} ${exchange.requestBody.readBytes().toString(Charsets.UTF_8)}")
            }
            val answer = "{}".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun sendsThePayloadToTheServerAndReadsItsAnswer() {
        val app = RuntimeEnvironment.getApplication()
        val clientContext = Proxy.newProxyInstance(
            PlatformClientContext::class.java.classLoader,
            arrayOf(PlatformClientContext::class.java),
        ) { _, method, _ -> if (method.returnType == Context::class.java) app else null } as PlatformClientContext
        val agent = MslDrmAgent(clientContext, DrmErrorReporter(app, none<AuthEventSink>()), emptyList())
        agent.session = CertificateHolder(
            AuthCallbacks(none<DeviceAuthAgent>()),
            MslEnvironment(app, none<UserAgent>(), none<GraphQLServiceLocator>(), agent.errorReporter, none<ActivityProvider>()),
        )

        val answer = agent.sendRequest("http://127.0.0.1:${server.address.port}/msl", byteArrayOf(1, 2, 3), true)

        assertNull(answer)
        assertEquals(1, received.size)
        assertTrue(received[0].startsWith("POST "))
        assertTrue(received[0].contains(Base64.encodeToString(byteArrayOf(1, 2, 3), Base64.NO_WRAP)))
    }
}
