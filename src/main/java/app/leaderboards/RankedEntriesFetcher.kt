/*
 * Fetches the top entries of one leaderboard by sending a GraphQL query through the user agent's
 * repository, then wraps the mapped page and status in a result.
 */
package app.leaderboards

import app.graphql2.LeaderboardQuery2
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent

class RankedEntriesFetcher (
        val leaderboardId: String,
        val count: Int,
        val userAgent: UserAgent
) {

    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        val query = LeaderboardQuery2(label = leaderboardId, count = count)
        val response = userAgent.getGraphQLRepository().query(query)
        // dataAssertNoErrors is read before anything is mapped, and the ngpLeaderboard field it
        // yields may still be null.
        val leaderboard = response.dataAssertNoErrors.ngpLeaderboard
        // Each ?. step passes null to the mapper when that level is missing.
        val result = LeaderboardResponseMapper.getLeaderboard(leaderboard?.__typename, leaderboard?.onNGPLeaderboard?.topEntries?.leaderboardEntries)
        val serverPage = result.page
        return Leaderboards.LeaderboardEntriesResult(serverPage, result.status)
    }
}
