package app.network

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okio.BufferedSource

class ResponseCallback(
    private val continuation: CancellableContinuation<HttpResponse>
) : NetflixApolloMslVolleyRequest.ResponseListener {
    override fun onResponse(statusCode: Int, headers: List<HttpHeader>, bodySource: BufferedSource?) {
        if (bodySource == null) {
            continuation.resumeWithException(
                NullPointerException(missingBodyMessage + statusCode)
            )
            return
        }
        continuation.resume(
            HttpResponse
                .Builder(statusCode)
                .body(bodySource)
                .addHeaders(headers)
                .build()
        )
    }

    override fun onFailure(ex: IOException) {
        continuation.resumeWithException(ApolloNetworkException(networkErrorMessage, ex))
    }
    companion object {
        private val networkErrorMessage = RequestCanceller.decodeString("")
        private val missingBodyMessage = RequestCanceller.decodeString("")
    }
}
