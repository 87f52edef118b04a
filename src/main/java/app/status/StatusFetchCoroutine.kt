/*
 * Runs an access-check GraphQL mutation through the owner's repository and reports the outcome to
 * a ResultCallback on the main dispatcher. A successful response goes through
 * StatusRepository.toStatusResult to onResult. An ApolloException is mapped to a StatusCode and
 * sent to onStatus. The exception is when a response error carries the expected extension value:
 * then an ACCESS_REJECTED StatusResult goes to onResult instead. The companion's strings are
 * filled by StringDecoder when the class is initialized.
 */
package app.status

import app.auth.ResultCallback
import app.lifecycle.StatusErrorWithMessage
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import games.result.StatusResult
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.graphql2.CheckAccessData

class StatusFetchCoroutine(private val owner: StatusRepository, private val callback: ResultCallback) {
    companion object {
        private var illegalStateMessage: String = ""
        private var statusLogPrefix: String = ""
        private var errorLogPrefix: String = ""
        private var extensionKey: String = ""
        private var logTag: String = ""
        private var causeLabel: String = ""
        private var expectedExtensionValue: String = ""

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(recurse: Boolean) {
            // With recurse true, the assignments run twice: the inner call fills every field, then
            // the outer one overwrites them with the same decoded values.
            if (recurse) initStrings(false)
            illegalStateMessage = StringDecoder.decode("")
            statusLogPrefix = StringDecoder.decode("")
            errorLogPrefix = StringDecoder.decode("")
            extensionKey = StringDecoder.decode("")
            logTag = StringDecoder.decode("")
            causeLabel = StringDecoder.decode("")
            expectedExtensionValue = StringDecoder.decode("")
        }
    }

    suspend fun fetch() {
        // Stays REQUEST_FAILED when the ApolloException is neither a network error nor matched by
        // the extension check.
        var statusData = StatusCode.REQUEST_FAILED
        var response: ApolloResponse<CheckAccessData>? = null
        try {
            response = owner.api.getGraphQLRepository().mutate(owner.mutation) as ApolloResponse<CheckAccessData>
            // dataAssertNoErrors throws an ApolloException when the response has errors, so
            // response is set in the catch block. If mutate itself throws, response stays null and
            // the extension check is skipped.
            val checkAccessData = response!!.dataAssertNoErrors
            // A null checkAccess still counts as success and passes null to onResult.
            val result = if (checkAccessData!!.checkAccess != null) {
                StatusRepository.toStatusResult(owner, checkAccessData.checkAccess!!)
            } else {
                null
            }
            withContext(Dispatchers.Main) {
                callback.onResult(result)
            }
        } catch (exception: ApolloException) {
            Log.error(logTag, errorLogPrefix + exception.localizedMessage + causeLabel + exception.cause)
            // A response error carrying the expected extension value is reported as a rejection
            if (response?.errors != null) {
                val gdprError = response.errors!!.find { it.extensions?.get(extensionKey) == expectedExtensionValue }
                if (gdprError != null) {
                    statusData = StatusCode.ACCESS_REJECTED
                    withContext(Dispatchers.Main) {
                        callback.onResult(StatusResult(StatusErrorWithMessage(statusData), null, null, null, null, null))
                    }
                    return
                }
            }
            // Exceptions other than ApolloException are not caught here and leave fetch without
            // calling the callback.
            if (exception is ApolloNetworkException) {
                val underlyingException = exception.platformCause as? IOException
                val cause = underlyingException?.cause
                if (cause is StatusCodeError) {
                    // A StatusCodeError without a status code falls back to NETWORK_ERROR.
                    statusData = cause.statusCode ?: StatusCode.NETWORK_ERROR
                } else {
                    statusData = StatusCode.NETWORK_ERROR
                }
            }
            Log.debug(logTag, "$statusLogPrefix$statusData")
            withContext(Dispatchers.Main) {
                callback.onStatus(StatusErrorWithMessage(statusData))
            }
        }
    }
}
