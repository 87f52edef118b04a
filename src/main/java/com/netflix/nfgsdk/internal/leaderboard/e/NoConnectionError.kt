/*
 * Requests the metadata of one named leaderboard and converts the reply into a
 * LeaderboardInfoResult. NoConnectionError builds the query from the constructor's name, sends it
 * through the UserAgent, asserts the response carries no errors and passes the payload to
 * parseInfoResult, which switches on the top-level typename. A found leaderboard with info becomes
 * OK, an unknown leaderboard becomes ERROR_UNKNOWN_LEADERBOARD, and anything else is logged as
 * ERROR_UNKNOWN.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardInfoResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.b.getCurrentTimeInMs
import com.netflix.nfgsdk.internal.graphql.data.b.getSequence
import com.netflix.nfgsdk.internal.graphql.data.values

import unnamed._u6e8u6e6u6e4

internal class NoConnectionError(
    private val leaderboardName: String,
    private val userAgent: UserAgent,
) {
    private val logTag = "nf_leaderboard_RequestLeaderboardInfo"

    private fun parseInfoResult(data: values.NetworkError?): LeaderboardInfoResult {
        // These chained reads are all null-safe, so a null payload leaves type null and reaches
        // the else branch.
        val type = data?.JSONException()
        val resp = data?.AuthFailureError()
        val info = resp?.NetworkError()
        return try {
            when (type) {
                getCurrentTimeInMs.JSONException.JSONException().name -> {
                    // A matching typename without info counts as ERROR_UNKNOWN instead of OK. info
                    // is non-null only when resp is non-null, so the !! below cannot fail.
                    if (info == null) {
                        LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                    } else {
                        val result =
                            com.netflix.nfgsdk.internal.leaderboard.c
                                .JSONException(
                                    resp!!.NoConnectionError(),
                                    info,
                                )

                        LeaderboardInfoResult(result, LeaderboardStatus.OK)
                    }
                }

                getSequence.JSONException.ParseError().name -> {
                    LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)
                }

                else -> {
                    Log.error(logTag, "Unknown typename: $type")
                    LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                }
            }
        } catch (err: ApolloException) {
            // Only ApolloException is logged and mapped to ERROR_INTERNAL; other exception types
            // propagate to the caller.
            val errorMessage = _u6e8u6e6u6e4.`_۟ۦۥ`(7757) + err.localizedMessage
            Log.error(logTag, errorMessage)
            LeaderboardInfoResult(null, LeaderboardStatus.ERROR_INTERNAL)
        }
    }
    suspend fun NoConnectionError(): LeaderboardInfoResult {
        val query = values(leaderboardName)
        val response = userAgent.getGraphQLRepository().query(query)
        // dataAssertNoErrors throws when the response carries errors, and it runs outside
        // parseInfoResult's try, so that exception reaches the caller.
        val result = response.dataAssertNoErrors
        return parseInfoResult(result.NoConnectionError())
    }
}
