/*
 * Sends a mutation built from the cache flag for one profile through the user agent's GraphQL
 * repository and turns the suggest-handle result into a SetHandleResult. fetchResult drives the
 * flow. A response without errors goes through mapResponse, which picks the status from the
 * result's type name. Any exception becomes a failure result, chosen by the exception type or by
 * the error extensions of the response.
 */
package app.fetch

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import app.graphql.input.Item
import app.graphql.input.SuggestedHandleType
import app.graphql.input.ThrottledErrorType
import app.graphql2.HandleSuggestionResult
import app.graphql2.SetFlagMutation
import app.graphql2.SuggestHandleData
import app.profilesync.ResultStatus

/**
 * Runs [SetFlagMutation] and maps its outcome to a [SetHandleResult].
 */
class GraphQlResultFetcher(
    val userAgent: UserAgent,
    val useCache: Boolean,
    val profileGuid: String,
) {
    /**
     * A null result has a null type name, so it falls to the else branch and yields UNKNOWN_TYPE.
     * In the matched branches the type name was non-null, so result!! cannot throw.
     */
    fun mapResponse(result: HandleSuggestionResult?): SetHandleResult {
        return when (result?.__typename) {
            SuggestedHandleType.type.name -> {
                val handleResult = result!!.onNGPPlayer_SuggestedHandle
                // retryMs is 0 when the suggested-handle fragment or its next-available time is
                // missing.
                SetHandleResult(
                    status = ResultStatus.SUCCESS,
                    handle = handleResult?.handle,
                    retryMs = handleResult?.nextAvailableAfterMillis ?: 0,
                )
            }
            Item.type.name -> {
                val poolExhaustedError = result!!.onNGPPlayer_HandleSuggestionsPoolExhaustedError
                SetHandleResult(
                    status = ResultStatus.POOL_EXHAUSTED,
                    handle = null,
                    errorDescription = poolExhaustedError?.message,
                )
            }
            ThrottledErrorType.type.name -> {
                val throttledError = result!!.onNGPPlayer_SuggestHandleThottledError
                SetHandleResult(
                    status = ResultStatus.THROTTLED,
                    handle = null,
                    errorDescription = throttledError?.message,
                )
            }
            else -> {
                Log.error(FetchStrings.decode(""), FetchStrings.decode("") + result?.__typename)
                SetHandleResult(ResultStatus.UNKNOWN_TYPE, null)
            }
        }
    }

    suspend fun fetchResult(): SetHandleResult {
        // This is declared outside the try so that the catch block can inspect the errors of a
        // response that arrived but failed dataAssertNoErrors.
        var response: ApolloResponse<*>? = null
        return try {
            response = userAgent.getGraphQLRepository().mutate(
                mutation = SetFlagMutation(useCache),
                profileGuid = profileGuid,
            )
            // dataAssertNoErrors throws when the response carries errors, which sends control to
            // the catch. The cast assumes the mutation's data type.
            val result = (response.dataAssertNoErrors as SuggestHandleData).suggestHandle
            mapResponse(result)
        } catch (e: Exception) {
            Log.error(FetchStrings.decode(""), FetchStrings.decode("") + e.localizedMessage)
            // A network exception is checked first. Otherwise POOL_EXHAUSTED is chosen when any
            // returned error has the matching extension value. FAILED covers the rest, including
            // exceptions thrown before any response was assigned.
            val (errorStatus, errorMessage) = when {
                e is ApolloNetworkException -> ResultStatus.NETWORK_ERROR to FetchStrings.decode("")
                response?.errors?.any {
                    it.extensions?.get(FetchStrings.decode("")) == FetchStrings.decode("")
                } == true -> ResultStatus.POOL_EXHAUSTED to FetchStrings.decode("")
                else -> ResultStatus.FAILED to FetchStrings.decode("")
            }
            // Every failure result has a null handle and a retryMs of 0.
            SetHandleResult(errorStatus, null, 0, errorMessage)
        }
    }

    private companion object
}
