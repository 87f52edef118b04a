/*
 * Adapts Apollo's HttpEngine to a queued request type: execute suspends, wraps the Apollo request
 * in a NetflixApolloMslVolleyRequest with a callback, and submits it through
 * mslClient.JSONException. The callback resumes the coroutine once, either with a built
 * HttpResponse or with an exception. Cancelling the coroutine cancels the queued request, and
 * dispose does nothing.
 */
package com.netflix.nfgsdk.internal.graphql.impl.a.e

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.mediaclient.service.d.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okio.BufferedSource
import unnamed.StringDecoder

internal class NetflixMslHttpEngine(
    private val mslClient: NoConnectionError
) : HttpEngine {

    override fun dispose() = Unit

    override suspend fun execute(request: HttpRequest): HttpResponse = suspendCancellableCoroutine { continuation ->
        val callback = object : NetflixApolloMslVolleyRequest.ResponseListener {
            override fun onResponse(code: Int, headers: List<HttpHeader>, body: BufferedSource?) {
                // A missing body fails the call with a NullPointerException that carries the
                // status code, because every response built here needs a body.
                if (body == null) {
                    continuation.resumeWithException(NullPointerException("bodySource was null, statusCode = $code"))
                } else {
                    continuation.resume(
                        HttpResponse.Builder(statusCode = code).body(body).apply {
                            addHeaders(headers)
                        }.build()
                    )
                }
            }

            override fun onFailure(e: IOException) {
                // IO failures are wrapped in ApolloNetworkException so Apollo reports them as
                // network errors.
                continuation.resumeWithException(ApolloNetworkException(StringDecoder.decode(2689), e))
            }
        }
        val msl = NetflixApolloMslVolleyRequest(request, callback)

        // A false result means the request was never queued, so the callback is called directly to
        // fail the coroutine instead of leaving it suspended forever.
        if (!mslClient.JSONException(msl)) {
            callback.onFailure(IOException("Could not add to queue, likely sending when profile not ready?"))
        }

        // Registered after submission, so cancelling the caller's coroutine also calls cancel on
        // the request already handed to mslClient.
        continuation.invokeOnCancellation { msl.cancel() }
    }
}
