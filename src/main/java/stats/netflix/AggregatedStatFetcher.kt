/*
 * Runs one GraphQL lookup for a named aggregated stat and turns each outcome into a NetflixResult
 * instead of throwing. The query is sent first, and an ApolloException there goes to errorResult
 * with no response. For a readable response, the typename of the returned value picks the result:
 * the stat value, a not-found or limit code, or -1. Errors raised while reading the data go to
 * errorResult along with the response, so that GraphQL error extensions can select code -8.
 */
package stats.netflix

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.AggregatedStat
import app.graphql2.AggregatedStatData
import app.graphql2.LookupQuery2
import app.graphql.input.AggregatedStatType
import app.graphql.input.StatLimitType
import app.graphql.input.StatNotFoundType
import stats.netflix.StringCipher.decrypt

/**
 * Fetches one aggregated stat for [AggregatedStatClient] and turns the GraphQL response into a [NetflixResult].
 */
class AggregatedStatFetcher(private val statName: String, private val client: AggregatedStatClient) {

    suspend fun fetch(): NetflixResult<AggregatedStat> {
        val result: ApolloResponse<AggregatedStatData>
        try {
            result = client.userAgent.getGraphQLRepository().query(LookupQuery2(statName))
        } catch (e: ApolloException) {
            return e.errorResult()
        }
        try {
            // dataAssertNoErrors throws an ApolloException when the response has errors or no
            // data, and the catch below turns that into an error code; a null value gives -1.
            result.dataAssertNoErrors.aggregatedStatValue?.run {
                when (typename) {
                    AggregatedStatType.type.name -> {
                        // A stat type with no primary section still fails with -1, carrying
                        // noDataMessage.
                        return aggregatedStatOutcome.primarySection?.run {
                            NetflixResult.withData(AggregatedStat(statName, aggregatedStatValueAsInt))
                        } ?: NetflixResult.withError(-1, noDataMessage)
                    }
                    StatNotFoundType.type.name -> return NetflixResult.withError(-3001)
                    StatLimitType.type.name -> return NetflixResult.withError(-3002)
                    else -> return NetflixResult.withError(-1)
                }
            } ?: return NetflixResult.withError(-1)
        } catch (e: ApolloException) {
            return e.errorResult(result)
        }
    }

    /**
     * Network failures map to -7 before any response is examined. Otherwise the result is -8 only
     * when some GraphQL error has an extension entry equal to errorCodeValue, and -1 in every
     * other case.
     */
    private fun ApolloException.errorResult(response: ApolloResponse<AggregatedStatData>? = null): NetflixResult<AggregatedStat> {
        return if (this is ApolloNetworkException) NetflixResult.withError(-7)
        else if (response != null && response.hasErrors()) {
            response.errors?.firstOrNull {
                it.extensions?.get(extensionKey) == errorCodeValue
            }?.run {
                NetflixResult.withError(-8)
            } ?: NetflixResult.withError(-1)
        } else {
            NetflixResult.withError(-1)
        }
    }

    companion object {
        private val extensionKey = decrypt("")
        private val errorCodeValue = decrypt("")
        private val noDataMessage = decrypt("")
    }
}
