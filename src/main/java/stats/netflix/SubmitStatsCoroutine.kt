/*
 * Sends the submitter's prepared mutation for its profile and returns the per-stat results from
 * StatsSubmitter.mapSubmitResults, logging every stat before sending. An ApolloException from
 * either the request or reading the response data is logged and rethrown as a StatsException whose
 * code classifies the failure. As a result, the method returns only when the response can be read.
 */
package stats.netflix

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.StatsException
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.mediaclient.Log
import app.graphql2.SubmitStatsData
import stats.netflix.StringCipher.decrypt

class SubmitStatsCoroutine(private val submitter: StatsSubmitter) {

    suspend fun submit(): List<NetflixResult<SubmitStatRecordResult>> {
        Log.debug(logTag, submitLogMessage)
        for (stat in submitter.stats) {
            Log.debug(logTag, stat.toString())
        }
        val result: ApolloResponse<SubmitStatsData>
        try {
            result = submitter.userAgent.getGraphQLRepository().mutate(
                submitter.submitInput,
                com.netflix.mediaclient.a.a.c.b.JSONException.NetworkError,
                submitter.profileGuid
            )
        } catch (e: ApolloException) {
            return throwStatsException(e)
        }
        try {
            // dataAssertNoErrors throws when the response has GraphQL errors or no data, so
            // control reaches the catch with the response attached.
            val stats = result.dataAssertNoErrors.stats
            return submitter.mapSubmitResults(stats)
        } catch (e: ApolloException) {
            return throwStatsException(e, result)
        }
    }

    /**
     * Declared Nothing, so it always throws. The code is -7 for network failures, -8 when a
     * response error carries the matching extension value, and -1 otherwise, including when no
     * response is passed.
     */
    private fun throwStatsException(e: ApolloException, response: ApolloResponse<SubmitStatsData>? = null): Nothing {
        var message:String = errorPrefix + e.localizedMessage
        Log.error(logTag, message)
        var code = -1
        if (e is ApolloNetworkException) {
            code = -7
        } else if (response != null) {
            response.errors?.takeIf { it.isNotEmpty() }?.run {
                firstOrNull { it.extensions?.get(extensionKey) == errorCodeValue }?.run {
                    code = -8
                }
            }
        }
        throw StatsException(code, e)
    }

    companion object {
        private val errorPrefix = decrypt("")
        private val logTag = decrypt("")
        private val submitLogMessage = decrypt("")
        private val extensionKey = decrypt("")
        private val errorCodeValue = decrypt("")
    }
}
