package app.network

import app.volley.VolleyNetworkAgent
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine

class VolleyHttpEngine(
    private val requestQueue: VolleyNetworkAgent
) : HttpEngine {
    override fun dispose() {}

    override suspend fun execute(
        request: HttpRequest
    ): HttpResponse = suspendCancellableCoroutine { continuation ->
        val responseListener = ResponseCallback(continuation)
        val volleyRequest = NetflixApolloMslVolleyRequest(request, responseListener)
        if (!requestQueue.dispatchRequest(volleyRequest)) {
            responseListener.onFailure(IOException(dispatchFailedMessage))
        }
        continuation.invokeOnCancellation {
            RequestCanceller(volleyRequest).cancelRequest(it)
        }
    }
    companion object {
        private val dispatchFailedMessage = RequestCanceller.decodeString("")
    }
}
