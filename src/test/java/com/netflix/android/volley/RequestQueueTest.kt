package com.netflix.android.volley

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.agent.AgentManager
import app.context3.MslDrmAgent
import app.drm.DrmErrorReporter
import app.lifecycle.ErrorCodes2
import app.network.NetworkConfig
import app.tracking2.AuthEventSink
import app.volley.NetworkTransport
import app.volley.VolleyNetworkAgent
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.api.http.HttpRequest
import com.netflix.android.volley.toolbox.NoCache
import com.netflix.mediaclient.net.WrappedVolleyIOException
import com.netflix.nfgsdk.internal.TestHost
import com.netflix.nfgsdk.internal.answering
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import com.sun.net.httpserver.HttpServer
import network.dispatch.DispatchSettingsProvider
import network.dispatch.DispatchedRequest
import network.dispatch.NetworkDispatcherFactoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress

/** Requests go out through the queue the network agent builds: dispatchers, network, HTTP stack, delivery. */
@RunWith(RobolectricTestRunner::class)
class RequestQueueTest {
    private lateinit var server: HttpServer
    private lateinit var queue: RequestQueue
    private val received = ArrayList<String>()

    private class TextRequest(private val url: String, private val body: String?) : Request<String>(if (body == null) 0 else 1) {
        var result: String? = null
        var error: VolleyError? = null

        override fun a(response: NetworkResponse): Response<String> = Response(String(response.b), null)

        override fun a(response: String?) {
            result = response
        }

        override fun a(error: VolleyError) {
            this.error = error
        }

        override fun f(): Map<String, String> = mapOf("X-Test" to "1")

        override fun h(): Map<String, String>? = body?.let { mapOf("q" to it) }

        override fun p(): String = url
    }

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/ok") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            synchronized(received) {
                received.add("${exchange.requestMethod} ${exchange.requestHeaders.getFirst("X-Test")} $body")
            }
            val answer = "done".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.createContext("/refused") { exchange ->
            exchange.requestBody.readBytes()
            val answer = "refused: bad token".toByteArray()
            exchange.sendResponseHeaders(400, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        server.createContext("/missing") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        server.start()

        val context = RuntimeEnvironment.getApplication()
        val settings = object : DispatchSettingsProvider {
            override val context: Context = context
        }
        queue = RequestQueue(
            NoCache(),
            NetworkTransport(context, NetworkConfig(context, settings)),
            ExecutorDelivery(Handler(Looper.getMainLooper())),
            NetworkDispatcherFactoryImpl()
        )
        for (index in queue.networkDispatchers.indices) {
            val dispatcher = queue.dispatcherFactory.a(queue.networkQueue, queue.network, queue.cache, queue.responseDelivery, "net-$index")
            queue.networkDispatchers[index] = dispatcher
            dispatcher.start()
        }
    }

    @After
    fun tearDown() {
        queue.networkDispatchers.forEach { it?.a() }
        server.stop(0)
    }

    private fun url(path: String) = "http://${server.address.hostString}:${server.address.port}$path"

    private fun awaitDelivery(request: TextRequest) {
        val deadline = System.currentTimeMillis() + 10_000
        while (request.result == null && request.error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun postRequestIsSentWithHeadersAndFormBodyAndAnswered() {
        val request = TextRequest(url("/ok"), "a b")
        request.t()
        queue.add(request)
        awaitDelivery(request)

        assertEquals("done", request.result)
        assertEquals(listOf("POST 1 q=a+b&"), received)
        assertTrue(queue.currentRequests.isEmpty())
    }

    @Test
    fun errorStatusIsDeliveredAsServerError() {
        val request = TextRequest(url("/missing"), null)
        request.t()
        queue.add(request)
        awaitDelivery(request)

        assertNull(request.result)
        assertTrue(request.error.toString(), request.error is ServerError)
        assertEquals(404, request.error!!.a.a)
    }

    @Test
    fun errorStatusOfADispatchedRequestCarriesItsBody() {
        val request = DispatchedRequest(url("/refused"), mapOf("X-Test" to "1"), null)
        request.getOutputStream().use { it.write("message".toByteArray()) }

        val failure = assertThrows(WrappedVolleyIOException::class.java) { request.getInputStream().read() }
        request.disconnect()

        assertEquals(400, failure.error.a.a)
        assertEquals("refused: bad token", String(failure.error.a.b))
    }

    @Test
    fun mslRequestIsNotQueuedWhenTheMslSessionCannotBeHad() {
        val context = RuntimeEnvironment.getApplication()
        // Ready, but without a session: reading it throws.
        val mslAgent = MslDrmAgent(TestHost, DrmErrorReporter(context, answering<AuthEventSink>()), emptyList())
        mslAgent.updateStatus(ErrorCodes2.OK)
        val networkAgent = VolleyNetworkAgent(TestHost, emptyList(), object : DispatchSettingsProvider {
            override val context: Context = context
        })
        networkAgent.environment = AgentManager(TestHost, listOf(mslAgent))
        networkAgent.requestQueue = queue

        assertFalse(networkAgent.dispatchRequest(NetflixApolloMslVolleyRequest(HttpRequest.Builder(HttpMethod.Get, url("/ok")).build(), null)))
        assertTrue(queue.currentRequests.isEmpty())
    }
}
