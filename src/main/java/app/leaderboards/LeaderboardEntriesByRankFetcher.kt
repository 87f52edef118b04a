/*
 * Fetches a page of leaderboard entries starting at a given rank by sending a GraphQL lookup query
 * with the leaderboard id and rank through the user agent's repository. The previous occurrence's
 * typename, the entries typename and the entry list then go to LeaderboardResponseMapper, whose
 * page and status form the result.
 */
package app.leaderboards

import app.graphql2.LookupQuery3
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Returns the leaderboard entries from a particular rank.
 */
class LeaderboardEntriesByRankFetcher(
    val leaderboardId: String,
    val rank: Int,
    val userAgent: UserAgent,
) {
    suspend fun fetchEntriesByRank(): Leaderboards.LeaderboardEntriesResult {
        val query = LookupQuery3(
            leaderboardId,
            rank,
        )
        val response = userAgent.getGraphQLRepository().query(
            query
        )

        // Every step of each path is null-safe, so a missing previous occurrence passes three
        // nulls and the mapper alone picks the status; nothing is caught here, so an
        // ApolloException from the query or dataAssertNoErrors reaches the caller.
        val leaderboard = LeaderboardResponseMapper.getPlayerLeaderboard(
            response.dataAssertNoErrors.leaderboardPreviousOccurrence?.typename,
            response.dataAssertNoErrors.leaderboardPreviousOccurrence?.leaderboard?.entries?.typename,
            response.dataAssertNoErrors.leaderboardPreviousOccurrence?.leaderboard?.entries?.entries,
        )

        return Leaderboards.LeaderboardEntriesResult(
            leaderboard.page,
            leaderboard.status
        )
    }
}
