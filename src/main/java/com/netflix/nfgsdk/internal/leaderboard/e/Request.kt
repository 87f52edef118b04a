/*
 * Fetches one page of leaderboard entries for a suspending caller. valueOf combines the name and
 * the entry limit, and the result goes through a call chain on userAgent.
 * LeaderboardMapper.NoConnectionError then combines two nullable parts of the checked response into the
 * page and status that are returned.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.valueOf

/** Holds the top-entries fetcher under the name its caller uses. */
object Request {
    /**
     * Runs the entries query for the leaderboard [leaderboardName] and converts the
     * response into a [Leaderboards.LeaderboardEntriesResult].
     */
    class ResourceLocationType(
        private val leaderboardName: String,
        private val maxEntries: Int,
        private val userAgent: UserAgent
    ) {

        suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
            val query = valueOf(leaderboardName, maxEntries)
            val response = userAgent.getGraphQLRepository().query(query)
            // Both arguments are reached through safe calls, so a missing intermediate value passes
            // null to the constructor rather than throwing.
            val parsed = LeaderboardMapper.NoConnectionError(
                response.dataAssertNoErrors.ParseError()?.AuthFailureError(),
                response.dataAssertNoErrors.ParseError()?.ParseError()?.AuthFailureError()
            )
            val status = parsed.NoConnectionError()
            val page = parsed.ParseError()
            return Leaderboards.LeaderboardEntriesResult(page, status)
        }
    }
}
