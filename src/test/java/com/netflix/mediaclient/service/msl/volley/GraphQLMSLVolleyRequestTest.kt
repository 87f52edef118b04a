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
import com.netflix.nfgsdk.internal.answering
import com.netflix.nfgsdk.internal.startServer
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

    private fun session() = CertificateHolder(
        AuthCallbacks(answering<DeviceAuthAgent>()),
        MslEnvironment(RuntimeEnvironment.getApplication(), answering<UserAgent>(), answering<GraphQLServiceLocator>(), answering<ErrorHandler>(), answering<ActivityProvider>()),
    )

    @Before
    fun setUp() {
        server = startServer("/graphql", """{"data":{"ok":true}}""", received)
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
