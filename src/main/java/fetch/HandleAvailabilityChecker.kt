package fetch

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import app.graphql2.HandleAvailabilityData
import app.graphql2.StringArgQuery2
import app.profilesync.HandleResultCode

/** Asks the server whether a game handle is available. */
class HandleAvailabilityChecker(private val userAgent: UserAgent, handle: String) {
    private val query = StringArgQuery2(handle)

    suspend fun check(): CheckHandleAvailabilityRequest.Result {
        return try {
            val data = userAgent.getGraphQLRepository().query(query).dataAssertNoErrors as HandleAvailabilityData
            val availability = data.upiHandleAvailability
            when {
                availability?.onUPIHandleAvailable != null ->
                    CheckHandleAvailabilityRequest.Result(HandleResultCode.SUCCESS, null)
                availability?.onUPIHandleUnavailableError != null ->
                    CheckHandleAvailabilityRequest.Result(
                        HandleResultCode.UNAVAILABLE,
                        availability.onUPIHandleUnavailableError.alert?.alertFields
                    )
                else -> CheckHandleAvailabilityRequest.Result(HandleResultCode.UNEXPECTED_TYPE, null)
            }
        } catch (e: ApolloException) {
            val code = if (e is ApolloNetworkException) HandleResultCode.NETWORK_ERROR else HandleResultCode.GENERIC_ERROR
            CheckHandleAvailabilityRequest.Result(code, null)
        }
    }
}
