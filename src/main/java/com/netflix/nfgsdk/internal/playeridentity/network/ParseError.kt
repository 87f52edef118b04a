/*
 * Looks up player identities for a list of ids with one GraphQL query and turns the reply into a
 * GetPlayerIdentitiesResult. fetchPlayerIdentities walks the returned items and dispatches on each
 * item's typename. It records an OK, NOT_FOUND or UNAVAILABLE entry keyed by the id the node
 * reports. An ApolloException raised while reading the data becomes an error result, whose status
 * and message come from the first GraphQL error when there is one.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.b.LoggingSource
import com.netflix.nfgsdk.internal.graphql.data.b.ProfileSettings
import com.netflix.nfgsdk.internal.graphql.data.b.Tracked
import unnamed._u6e8u6e6u6e4

/** Request that returns player identities for the given ids */
internal class ParseError(private val userAgent: UserAgent, playerIds: List<String>) {
    /**
     * Duplicates are dropped before the query is built, so ["a","a","b"] asks for two ids, kept in
     * order of first appearance.
     */
    private val query = ExtLogger(playerIds.distinct())

    suspend fun fetchPlayerIdentities(): NetflixPlayerIdentity.GetPlayerIdentitiesResult {
        // The request runs before the try, so only exceptions from reading the response are turned
        // into an error result. apolloResponse is therefore always set inside the catch.
        val apolloResponse = userAgent.getGraphQLRepository().query(query)
        try{
            // dataAssertNoErrors throws ApolloException when the response carries GraphQL errors
            // or no data, which routes control to the catch.
            val mutationResponse = apolloResponse.dataAssertNoErrors
            val availableHandles = mutationResponse.ParseError()

            if (availableHandles == null) {
                return NetflixPlayerIdentity.GetPlayerIdentitiesResult(
                    null,
                    RequestStatus.ERROR_UNKNOWN,
                    "Empty response from server"
                )
            }
            // A later item with the same id overwrites an earlier entry, so each id appears at
            // most once.
            val resultSet = mutableMapOf<String, NetflixPlayerIdentity.PlayerIdentityResult>()

            for (item in availableHandles) {
                when (item.NetworkError()) {
                    LoggingSource.JSONException.NoConnectionError().name -> {
                        // If the nested chain yields a non-null value, the id is OK with an
                        // identity built from that value. Any null along the chain marks the id
                        // UNAVAILABLE instead.
                        item.NoConnectionError()!!.let { node ->
                            node.NoConnectionError()?.ParseError()?.NoConnectionError()?.let { playerId ->
                                resultSet[node.JSONException()] = NetflixPlayerIdentity.PlayerIdentityResult(
                                    PlayerIdentityStatus.OK,
                                    com.netflix.nfgsdk.internal.playeridentity.AuthFailureError(node.JSONException(), playerId)
                                )
                            } ?: run {
                                resultSet[node.JSONException()] = NetflixPlayerIdentity.PlayerIdentityResult(
                                    PlayerIdentityStatus.UNAVAILABLE,
                                    null
                                )
                            }
                        }
                    }

                    Tracked.ParseError.NetworkError().name -> {
                        item.ParseError()!!.let { node ->
                            resultSet[node.ParseError()] = NetflixPlayerIdentity.PlayerIdentityResult(
                                PlayerIdentityStatus.NOT_FOUND,
                                null
                            )
                        }
                    }

                    ProfileSettings.ParseError.ParseError().name -> {
                        item.AuthFailureError()!!.let { node ->
                            resultSet[node.NoConnectionError()] = NetflixPlayerIdentity.PlayerIdentityResult(
                                PlayerIdentityStatus.UNAVAILABLE,
                                null
                            )
                        }
                    }

                    else -> Log.error("nf_PublicUsersRequest", "Unknown type ${item.NetworkError()} returned")
                }
            }
            // Ids absent from the reply get no entry in the map.
            return NetflixPlayerIdentity.GetPlayerIdentitiesResult(resultSet, RequestStatus.OK, null)
        } catch (e: ApolloException) {
            var requestStatus = RequestStatus.ERROR_NETWORK
            var message = e.localizedMessage

            // Without GraphQL errors, the status stays ERROR_NETWORK and the message stays the
            // exception's.
            if (apolloResponse.errors?.isNotEmpty() == true) {
                val extensionValue = apolloResponse.errors!![0].extensions?.get(_u6e8u6e6u6e4.`_۟ۦۥ`(7385))
                // Only the first error's extension value is checked. One specific value maps to
                // ERROR_LIMIT_EXCEEDED, and anything else, including a missing extension, stays
                // ERROR_NETWORK.
                requestStatus = when (extensionValue) {
                    _u6e8u6e6u6e4.`_۟ۦۥ`(9403) -> RequestStatus.ERROR_LIMIT_EXCEEDED
                    else -> RequestStatus.ERROR_NETWORK
                }
                message = apolloResponse.errors!![0].message
            }
            return NetflixPlayerIdentity.GetPlayerIdentitiesResult(
                null,
                requestStatus,
                message
            )
        }
    }
}
