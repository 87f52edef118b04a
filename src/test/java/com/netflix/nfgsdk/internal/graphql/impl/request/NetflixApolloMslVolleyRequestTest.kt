package com.netflix.nfgsdk.internal.graphql.impl.request

import app.lifecycle.StatusErrorWithMessage
import com.apollographql.apollo3.api.http.ByteStringHttpBody
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.api.http.HttpRequest
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import okio.BufferedSource
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/**
 * The GraphQL transport: an Apollo HTTP request goes out as an MSL Volley request carrying the
 * Apollo body and headers, and the reply or the service error comes back to the Apollo engine
 * through the listener.
 */
@RunWith(RobolectricTestRunner::class)
class NetflixApolloMslVolleyRequestTest {

    private class RecordingListener : NetflixApolloMslVolleyRequest.ResponseListener {
        var code = -1
        var body: String? = null
        var headers: List<HttpHeader>? = null
        var failure: IOException? = null

        override fun onResponse(code: Int, headers: List<HttpHeader>, bodySource: BufferedSource?) {
            this.code = code
            this.headers = headers
            body = bodySource?.readUtf8()
        }

        override fun onFailure(ex: IOException) {
            failure = ex
        }
    }

    private val apolloBody = """{"operationName":"Q","variables":{"id":"7"}}"""

    private fun apolloRequest() = HttpRequest.Builder(HttpMethod.Post, "http://localhost/graphql")
        .addHeader("X-Netflix-Internal-Profile-Guid", "guid-1")
        .body(ByteStringHttpBody("application/json", apolloBody.encodeUtf8()))
        .build()

    @Test
    fun sendsTheApolloBodyAndHeadersAndHandsTheReplyBack() {
        val listener = RecordingListener()
        val request = NetflixApolloMslVolleyRequest(apolloRequest(), listener)

        assertEquals(JSONObject(apolloBody).toString(), request.getPostBody())
        assertEquals("guid-1", request.getHeaders()["X-Netflix-Internal-Profile-Guid"])

        val reply = """{"data":{"id":"7"}}"""
        assertEquals(reply, request.parseResponse(reply))
        assertEquals(200, listener.code)
        assertEquals(reply, listener.body)
        assertEquals(request.request.headers, listener.headers)
    }

    @Test
    fun aServiceErrorFailsTheCallWithItsStatusCode() {
        val listener = RecordingListener()
        val request = NetflixApolloMslVolleyRequest(apolloRequest(), listener)

        request.handleServiceError(StatusErrorWithMessage(StatusCode.NETWORK_ERROR))

        val cause = listener.failure!!.cause
        assertTrue(cause is StatusCodeError)
        assertSame(StatusCode.NETWORK_ERROR, (cause as StatusCodeError).statusCode)
        assertEquals(-1, listener.code)
    }
}
