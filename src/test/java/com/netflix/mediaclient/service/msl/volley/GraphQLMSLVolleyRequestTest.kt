package com.netflix.mediaclient.service.msl.volley

import app.context3.AuthCallbacks
import app.context3.MslEnvironment
import app.drm.ErrorHandler
import app.lifecycle.ActivityProvider
import app.lifecycle.StatusErrorWithMessage
import app.msl.CertificateHolder
import app.volley.GraphQLServiceLocator
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * A GraphQL request leaves through the MSL agent's session: a POST of the request's body to the request's
 * address (the MSL server's), and the server's answer comes back as the body of the MSL response.
 */
@RunWith(RobolectricTestRunner::class)
class GraphQLMSLVolleyRequestTest {
    private lateinit var server: HttpServer
    private val received = ArrayList<String>()

    private class QueryRequest(private val query: String) : GraphQLMSLVolleyRequest<String>() {
        override fun getQuery(): String = query
        override fun parseResponse(body: String?): String? = body
        override fun handleServiceError(statusError: StatusErrorWithMessage) {}
        override fun handleResponse(response: Any?) {}
    }

    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun session() = CertificateHolder(
        AuthCallbacks(none<DeviceAuthAgent>()),
        MslEnvironment(RuntimeEnvironment.getApplication(), none<UserAgent>(), none<GraphQLServiceLocator>(), none<ErrorHandler>(), none<ActivityProvider>()),
    )

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/graphql") { exchange ->
            synchronized(received) {
                received.add("${exchange.requestMethod} ${exchange.requestBody.readBytes().toString(Charsets.UTF_8)}")
            }
            val answer = """{"data":{"ok":true}}""".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun address(path: String) = "http://127.0.0.1:${server.address.port}$path"

    @Test
    fun postsTheQueryToTheRequestAddressAndReturnsTheAnswer() {
        val request = QueryRequest("{ ok }")
        request.initUrl(address("/graphql"))
        request.mslStore = session()

        val response = request.createMslRequest(HashMap())

        assertEquals("""{"data":{"ok":true}}""", String(response.body))
        assertEquals(listOf("POST " + request.getPostBody()), received)
    }

    @Test
    fun aFailedExchangeComesBackAsAnIOException() {
        val request = QueryRequest("{ ok }")
        request.initUrl(address("/missing"))
        request.mslStore = session()

        val failure = runCatching { request.createMslRequest(HashMap()) }.exceptionOrNull()

        assertTrue(failure is IOException)
    }
}
