/*
 * Follows the same query, map and wrap flow as the ranked fetcher, but uses ItemsQuery with the id
 * as itemKey and reads entries from the previousOccurrence field.
 */
package app.leaderboards

import app.graphql2.ItemsQuery
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent

class ScoredEntriesFetcher (
        val leaderboardId: String,
        val count: Int,
        val userAgent: UserAgent
) {
    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        val query = ItemsQuery(itemKey = leaderboardId, itemCount = count)
        val response = userAgent.getGraphQLRepository().query(query)
        val leaderboard = response.dataAssertNoErrors.previousOccurrence
        // The type name comes from typename rather than __typename, and entries sit under
        // leaderboard.topEntries; missing levels reach the mapper as null.
        val result = LeaderboardResponseMapper.getLeaderboard(leaderboard?.typename, leaderboard?.leaderboard?.topEntries?.leaderboardEntries)
        val serverPage = result.page
        return Leaderboards.LeaderboardEntriesResult(serverPage, result.status)
    }
}
