/*
 * Follows the same flow as LeaderboardEntriesFetcher, except that ServerError builds the request.
 * LeaderboardMapper.JSONException combines the response parts, which are read through
 * AuthFailureError() instead of ParseError().
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.ServerError

/**
 * Runs the fragment based entries query for the leaderboard [leaderboardName] and
 * converts the response into a [Leaderboards.LeaderboardEntriesResult].
 */
class LeaderboardEntriesFragmentFetcher(
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val userAgent: UserAgent
) {

    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        val query = ServerError(leaderboardName, maxEntries)
        val response = userAgent.getGraphQLRepository().query(query)
        // The second argument takes three AuthFailureError() steps before JSONException(), and any
        // null step makes it null. The first argument becomes null independently of the second.
        val parsed = LeaderboardMapper.JSONException(
            response.dataAssertNoErrors.AuthFailureError()?.NoConnectionError(),
            response.dataAssertNoErrors.AuthFailureError()?.AuthFailureError()?.AuthFailureError()?.JSONException()
        )
        val status = parsed.NoConnectionError()
        val page = parsed.ParseError()
        return Leaderboards.LeaderboardEntriesResult(page, status)
    }
}
