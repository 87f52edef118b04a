/*
 * Fetches the current player's entry on one named leaderboard and turns the GraphQL reply into a
 * LeaderboardEntryResult. AuthFailureError builds the query from the name given at construction,
 * sends it through the UserAgent, asserts the response has no errors and hands the payload to
 * parseEntryResult. Parsing matches typename strings at two levels: the outer level separates a
 * found leaderboard from an unknown one, and the inner level separates a player entry from a
 * missing one. Any unmatched typename is logged and mapped to ERROR_UNKNOWN instead of being
 * thrown.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntryResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.b.Platform
import com.netflix.nfgsdk.internal.graphql.data.b.getCurrentTimeInMs
import com.netflix.nfgsdk.internal.graphql.data.b.getLoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.b.getSequence

import unnamed._u6e8u6e6u6e4

internal class JSONException(
    private val leaderboardName: String,
    private val userAgent: UserAgent,
) {
    private val logTag = "nf_leaderboard_RequestCurrentPlayerEntry"
    /**
     * Returns a result for every input, including null: a null response gives a null typename,
     * which matches no name and falls to the final else branch as ERROR_UNKNOWN.
     */
    private fun parseEntryResult(
        currentPlayerEntryQueryResponse: com.netflix.nfgsdk.internal.graphql.data.NetworkError.NetworkError_2?
    ): LeaderboardEntryResult {
        return try {
            when (currentPlayerEntryQueryResponse?.ParseError()) {
                getCurrentTimeInMs.JSONException.JSONException().name -> {
                    // The !! is reached only after the typename matched a non-null name, so the
                    // response cannot be null here.
                    val entryOrError =
                        (currentPlayerEntryQueryResponse!!.NetworkError())?.NoConnectionError()

                    when (entryOrError?.NoConnectionError()) {
                        // Only this inner typename carries entry data. Its five values go to the
                        // entry constructor by position, and the third is converted to Long by the
                        // companion helper of LeaderboardMapper. A non-numeric value makes that helper
                        // throw a plain Exception, which the ApolloException handler below does
                        // not catch.
                        Platform.JSONException.ParseError().name -> {
                            val userLeaderboardData = entryOrError!!.NetworkError()
                            val result =
                                userLeaderboardData?.let {
                                    com.netflix.nfgsdk.internal.leaderboard.c.NoConnectionError(
                                        it.JSONException(),
                                        it.NetworkError(),
                                        LeaderboardMapper.JSONException.JSONException(it.AuthFailureError()),
                                        it.NoConnectionError().ParseError().JSONException(),
                                        it
                                            .NoConnectionError()
                                            .ParseError()
                                            .NetworkError()
                                            ?.NetworkError()
                                            ?.AuthFailureError(),
                                    )
                                }
                            // result is null only when the entry payload itself was null, and that
                            // case is reported as ERROR_UNKNOWN instead of OK with no entry.
                            if (result != null) {
                                LeaderboardEntryResult(result, LeaderboardStatus.OK)
                            } else {
                                LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                            }
                        }

                        // Here the leaderboard exists but holds no entry for the player, which is
                        // kept apart from the unknown-leaderboard case below.
                        getLoggingSchema.ParseError.ParseError().name -> {
                            LeaderboardEntryResult(
                                null,
                                LeaderboardStatus.ERROR_ENTRY_NOT_FOUND,
                            )
                        }

                        else -> {
                            Log.error(
                                logTag,
                                "Unknown typename: ${entryOrError?.NoConnectionError()}",
                            )

                            LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                        }
                    }
                }

                // The outer typename marks the leaderboard itself as unknown, so no entry data is
                // read.
                getSequence.JSONException.ParseError().name -> {
                    LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)
                }

                else -> {
                    Log.error(
                        logTag,
                        "Unknown typename: ${currentPlayerEntryQueryResponse?.ParseError()}",
                    )
                    LeaderboardEntryResult(null, LeaderboardStatus.ERROR_UNKNOWN)
                }
            }
        } catch (err: ApolloException) {
            // Only ApolloException is logged with its message and turned into ERROR_INTERNAL;
            // other exception types leave this method.
            val errorMessage = _u6e8u6e6u6e4.`_۟ۦۥ`(7757) + err.localizedMessage
            Log.error(logTag, errorMessage)
            LeaderboardEntryResult(null, LeaderboardStatus.ERROR_INTERNAL)
        }
    }
    suspend fun AuthFailureError(): LeaderboardEntryResult {
        val query = com.netflix.nfgsdk.internal.graphql.data.NetworkError(leaderboardName)
        val currentPlayerEntryResponse = userAgent.getGraphQLRepository().query(query)
        // dataAssertNoErrors throws when the response carries errors, and it runs outside
        // parseEntryResult's try, so that exception reaches the caller of this suspend function.
        val result = currentPlayerEntryResponse.dataAssertNoErrors
        return parseEntryResult(result.JSONException())
    }
}
