/*
 * Registers push-notification consent for a token, together with the hosting app's version name,
 * by running a GraphQL query on a background IO coroutine and reporting the result to a ParseError
 * listener. registerPushConsent builds the query, executes it through the AuthFailureError client
 * and reads the data with Apollo's dataAssertNoErrors. A response carrying errors therefore throws
 * and takes the onRegisterFailure path, as other exceptions do.
 */
package com.netflix.mediaclient.service.msg

import android.content.Context
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.addContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed._u6e8u6e6u6e4

class NetworkError(
    private val token: String,
    private val context: Context,
    private val client: GraphQLRepository,
    private val listener: ParseError
) {

    companion object

    /**
     * Computed once at construction from the context and sent with every registration query.
     */
    val hostingAppVersionName: String = com.netflix.mediaclient.util.ParseError.ParseError(context)
    interface ParseError {
        fun onSuccess()
        fun onFailure(status: Status)
    }
    fun registerPushConsent() {
        // Each call gets its own unretained scope, so registrations cannot be cancelled here and
        // overlapping calls run concurrently.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val query = addContext(token, hostingAppVersionName)
                Log.debug("nf_push_register", "Query: ${query.document()}")
                val result = client.mutate(query)
                onRegisterResponse(result.dataAssertNoErrors)
            } catch (e: Exception) {
                // Network failures get their own status code, everything else is reported as a generic error
                onRegisterFailure(NetflixStatus(if (e is ApolloNetworkException) StatusCode.ParseError else StatusCode.addContextType))
            }
        }
    }

    /**
     * Only logs and forwards the status, without recording an analytics event.
     */
    private fun onRegisterFailure(status: Status) {
        val tag = _u6e8u6e6u6e4.`_۟ۦۥ`(7561)
        Log.error(
            tag,
            "registerPushConsent: onFailure $status"
        )
        listener.onFailure(status)
    }

    /**
     * pushResponse is non-null here, so the first accessor is called directly and only the info
     * list can be null. A null list, an empty list, a null first entry or a false flag yields
     * onFailure with snapshot. For example, [true] succeeds and [] fails.
     */
    private fun onRegisterResponse(pushResponse: addContext.NetworkError) {
        var successResponse = false
        val infoList = pushResponse.JSONException().NoConnectionError()
        val tag = _u6e8u6e6u6e4.`_۟ۦۥ`(7561)
        if (infoList == null) {
            Log.error(tag, "pushResponse missing infos")
            listener.onFailure(com.netflix.mediaclient.android.app.StatusTable.snapshot)
            return
        }

        // Only the first info entry decides whether the registration succeeded
        if (infoList.isNotEmpty()) {
            val info = infoList[0]
            if (info?.JSONException() == true) {
                successResponse = true
            }
        }

        if (successResponse) {
            listener.onSuccess()
        } else {
            Log.error(tag, "response infoList is not successful")
            listener.onFailure(com.netflix.mediaclient.android.app.StatusTable.snapshot)
            return
        }
    }
}
