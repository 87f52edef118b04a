/*
 * Fetches one stat's aggregate through the GraphQL client reached from the UserAgent and turns the
 * outcome into a Stats.AggregatedStatResult built by StatResults.NetworkError.JSONException. The
 * call blocks the caller inside runBlocking. A successful reply is classified by the type name of
 * its returned node, while an ApolloException is afterwards mapped to a network, unavailable or
 * unknown status.
 */
package com.netflix.nfgsdk.internal.stats.d

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.b.OsVersion
import com.netflix.nfgsdk.internal.graphql.data.b.Severed
import com.netflix.nfgsdk.internal.graphql.data.b.TimeZone
import kotlinx.coroutines.runBlocking
import unnamed._u6e8u6e6u6e4
import com.netflix.nfgsdk.internal.stats.NoConnectionError as StatResults

/**
 * GraphQL implementation for retrieving stats
 */
class NoConnectionError(val userAgent: UserAgent) {
    @Throws(InterruptedException::class)
    fun aggregate(statName: String): Stats.AggregatedStatResult = runBlocking {
        var error: ApolloException? = null
        var response: ApolloResponse<AuthFailureError.JSONException>? = null

        try {
            // The response is kept in an outer variable before dataAssertNoErrors is read, because
            // that property throws an ApolloException when the reply carries errors, and the error
            // path still needs the response to inspect them.
            response = userAgent.getGraphQLRepository().query(AuthFailureError(statName))
            val node = response.dataAssertNoErrors.ParseError()

            // A null node, or a type name matching none of the three cases, yields ERROR_UNKNOWN.
            return@runBlocking when (node?.JSONException()) {
                Severed.NoConnectionError.NetworkError().name -> {
                    val intValue = node!!.NoConnectionError().NetworkError()
                    val value = (intValue?.ParseError() as Number).toLong()
                    val aggregation = AggregatedStat(intValue!!.NoConnectionError(), value)
                    StatResults.NetworkError.JSONException(StatsStatus.OK, aggregation)
                }

                TimeZone.AuthFailureError.NetworkError().name -> {
                    StatResults.NetworkError.JSONException(StatsStatus.ERROR_UNKNOWN_STAT)
                }

                OsVersion.AuthFailureError.NoConnectionError().name -> {
                    StatResults.NetworkError.JSONException(StatsStatus.ERROR_STAT_VALUE_NOT_FOUND)
                }

                else -> {
                    StatResults.NetworkError.JSONException(StatsStatus.ERROR_UNKNOWN)
                }
            }
        } catch (e: ApolloException) {
            error = e
        }

        if (error is ApolloNetworkException) {
            StatResults.NetworkError.JSONException(StatsStatus.ERROR_NETWORK)
        } else {
            // Response is still null when the request itself threw, so ERROR_UNAVAILABLE comes
            // only from a reply that arrived with errors, one of which has the expected key and
            // value in its extensions map.
            if (response != null && response.hasErrors() &&
                response.errors?.firstOrNull {
                    it.extensions?.get(_u6e8u6e6u6e4.`_۟ۦۥ`(6933)) == _u6e8u6e6u6e4.`_۟ۦۥ`(5524)
                } != null
            ) {
                return@runBlocking StatResults.NetworkError.JSONException(StatsStatus.ERROR_UNAVAILABLE)
            }
            StatResults.NetworkError.JSONException(StatsStatus.ERROR_UNKNOWN)
        }
    }
}
