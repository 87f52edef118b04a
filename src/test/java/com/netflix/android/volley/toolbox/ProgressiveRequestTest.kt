package com.netflix.android.volley.toolbox

import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.Response
import org.apache.http.entity.ByteArrayEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProgressiveRequestTest {
    private class CountingRequest : ProgressiveRequest() {
        var consumed = 0

        override fun onResponseStart() {}

        override fun onContentConsumed() {
            consumed++
        }

        override fun a(response: NetworkResponse): Response<Void> = Response.success()

        override fun a(response: Void?) {}

        override fun p(): String = "http://localhost/"
    }

    @Test
    fun readsTheBodyToItsEndAndSucceeds() {
        val request = CountingRequest()
        val body = ByteArrayEntity(ByteArray(3000) { it.toByte() })

        val result = request.parseNetworkResponse(ProgressiveNetworkResponse(200, body, emptyMap()))

        assertTrue(result.isSuccess)
        assertEquals(1, request.consumed)
    }
}
