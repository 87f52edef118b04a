/*
 * Submits a batch of stats as one request and turns the reply into one Stats.SubmitStatResult per
 * stat. The constructor builds the request object once from the stats, and ParseError() sends it
 * through userAgent for profileGuid and blocks until a reply arrives. Replies are matched to stats
 * by position and classified by typename. Apollo failures are converted into a StatsException that
 * carries a StatsStatus.
 */
package com.netflix.nfgsdk.internal.stats.d

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.b.NetworkConnection
import com.netflix.nfgsdk.internal.graphql.data.b.TestAllocations
import com.netflix.nfgsdk.internal.graphql.data.b.TimeZone
import com.netflix.nfgsdk.internal.graphql.data.b.WiredConnection
import com.netflix.nfgsdk.internal.graphql.data.shouldSample
import com.netflix.nfgsdk.internal.stats.StatsException
import com.netflix.nfgsdk.internal.stats.db.Stat
import kotlinx.coroutines.runBlocking
import unnamed._u6e8u6e6u6e4

class NetworkError(
    private val userAgent: UserAgent,
    private val stats: List<Stat>,
    private val profileGuid: String?,
) : JSONException {
    /**
     * The request is built once at construction, in the same order as stats, and every call to
     * ParseError() reuses this same sample.
     */
    private val testAllocations = stats.map { TestAllocations(it.NetworkError(), it.JSONException(), it.ParseError()) }
    private val sample = shouldSample(testAllocations)

    fun JSONException(): shouldSample = sample

    /**
     * The reply's i-th entry is read as the result for stats[i], so the mapping depends on the
     * server keeping request order.
     */
    private fun mapAggregatedStats(aggregatedStats: List<shouldSample.NetworkError>?): List<Stats.SubmitStatResult> {
        val tag = _u6e8u6e6u6e4.`_۟ۦۥ`(9433)
        // A missing list or a count mismatch voids the whole batch; for example, 3 stats and 2
        // entries take this branch and every stat gets ERROR_INTERNAL.
        if (aggregatedStats == null || aggregatedStats.size != this.stats.size) {
            Log.error(tag, _u6e8u6e6u6e4.`_۟ۦۥ`(9435) + aggregatedStats?.size + _u6e8u6e6u6e4.`_۟ۦۥ`(9436) + stats.size)

            return com.netflix.nfgsdk.internal.stats.NoConnectionError.NetworkError.NoConnectionError(StatsStatus.ERROR_INTERNAL, stats)
        }
        val results = mutableListOf<Stats.SubmitStatResult>()
        for (i in stats.indices) {
            val aggregatedStat = aggregatedStats[i]
            val statType = aggregatedStat.JSONException()
            // The entry's typename string picks the outcome: the first type gives OK with an
            // aggregate, the second gives ERROR_UNKNOWN_STAT and the third gives
            // ERROR_ARCHIVED_STAT.
            if (statType == WiredConnection.JSONException.NoConnectionError().name) {
                val statAggregate = aggregatedStat.NoConnectionError().NetworkError()
                // The !! throws if the aggregate's first value is absent, and the cast to Number
                // lets any numeric type be converted to a Long.
                val aggregate = AggregatedStat(statAggregate?.AuthFailureError()!!, (statAggregate?.ParseError() as Number).toLong())
                results.add(
                    com.netflix.nfgsdk.internal.stats.NoConnectionError.NetworkError.JSONException(
                        StatsStatus.OK,
                        com.netflix.nfgsdk.internal.stats.NoConnectionError.NetworkError.AuthFailureError(stats[i]),
                        aggregate,
                    ),
                )
            } else if (statType == TimeZone.AuthFailureError.NetworkError().name) {
                results.add(
                    com.netflix.nfgsdk.internal.stats.NoConnectionError.NetworkError.JSONException(
                        StatsStatus.ERROR_UNKNOWN_STAT,
                        com.netflix.nfgsdk.internal.stats.NoConnectionError.NetworkError.AuthFailureError(stats[i]),
                    ),
                )
            } else if (statType == NetworkConnection.AuthFailureError.AuthFailureError().name) {
                results.add(
                    com.netflix.nfgsdk.internal.stats.NoConnectionError.NetworkError.JSONException(
                        StatsStatus.ERROR_ARCHIVED_STAT,
                        com.netflix.nfgsdk.internal.stats.NoConnectionError.NetworkError.AuthFailureError(stats[i]),
                    ),
                )
            } else {
                // An unrecognised typename still adds an ERROR_UNKNOWN result, so the output
                // always has one entry per stat.
                Log.error(tag, "Unknown typename: " + aggregatedStat.JSONException())

                results.add(
                    com.netflix.nfgsdk.internal.stats.NoConnectionError.NetworkError.JSONException(
                        StatsStatus.ERROR_UNKNOWN,
                        com.netflix.nfgsdk.internal.stats.NoConnectionError.NetworkError.AuthFailureError(stats[i]),
                    ),
                )
            }
        }

        return results
    }

    override fun submitStats(): List<Stats.SubmitStatResult> =
        runBlocking {
            val tag = _u6e8u6e6u6e4.`_۟ۦۥ`(9433)
            Log.debug(tag, "executing SubmitStatsBatchRequest")

            for (stat in stats) {
                Log.debug(tag, stat.toString())
            }

            // The response is declared outside the try so the catch can read its errors, and it
            // stays null if the request call itself threw.
            var response: ApolloResponse<*>? = null

            try {
                response = userAgent.getGraphQLRepository().mutate(
                    sample,
                    com.netflix.mediaclient.a.a.c.b.JSONException.NetworkError,
                    profileGuid,
                )
                // dataAssertNoErrors throws an ApolloException when the reply has errors or no
                // data, which sends control to the catch with response already set.
                val data = response.dataAssertNoErrors as shouldSample.ParseError
                return@runBlocking mapAggregatedStats(data.JSONException())
            } catch (e: ApolloException) {
                Log.error(tag, _u6e8u6e6u6e4.`_۟ۦۥ`(7757) + e.localizedMessage)
                var statsStatus = StatsStatus.ERROR_INTERNAL
                // A transport failure maps to ERROR_NETWORK; otherwise the status stays
                // ERROR_INTERNAL unless the response's errors say otherwise.
                if (e is ApolloNetworkException) {
                    statsStatus = StatsStatus.ERROR_NETWORK
                } else {
                    val errors = response?.errors
                    if (errors != null) {
                        if (errors.isNotEmpty()) {
                            // The first error whose extensions entry for this key equals this
                            // value turns the status into ERROR_UNAVAILABLE, and an empty error
                            // list leaves it at ERROR_INTERNAL.
                            val error = errors.firstOrNull { it.extensions?.get(_u6e8u6e6u6e4.`_۟ۦۥ`(6933)) == _u6e8u6e6u6e4.`_۟ۦۥ`(5524) }
                            statsStatus = if (error != null) {
                                StatsStatus.ERROR_UNAVAILABLE
                            } else {
                                StatsStatus.ERROR_INTERNAL
                            }
                        }
                    }
                }
                // Every ApolloException is rethrown wrapped with the chosen status, and exceptions
                // of other types are not caught here.
                throw StatsException(statsStatus, _u6e8u6e6u6e4.`_۟ۦۥ`(9434), e)
            }
        }
}
