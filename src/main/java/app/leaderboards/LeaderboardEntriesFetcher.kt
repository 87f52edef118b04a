/*
 * Follows the same flow as the by-rank fetcher but reads the current leaderboard. A StringIntQuery
 * built from the id and rank is sent through the user agent's GraphQL repository, and the
 * player-centric entries' typenames and list go to LeaderboardResponseMapper, whose page and
 * status are wrapped into the result.
 */
package app.leaderboards

import app.graphql2.StringIntQuery
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent

class LeaderboardEntriesFetcher(
    val leaderboardId: String,
    val rank: Int,
    val userAgent: UserAgent,
) {
    /**
     * No try block surrounds the query, so request or GraphQL errors reach the caller as
     * exceptions rather than as an error status.
     */
    suspend fun fetchEntries(): Leaderboards.LeaderboardEntriesResult {
        val query = StringIntQuery(
            leaderboardId,
            rank,
        )
        val response = userAgent.getGraphQLRepository().query(
            query
        )

        val leaderboard = LeaderboardResponseMapper.getPlayerLeaderboard(
            response.dataAssertNoErrors.leaderboard?.typename,
            response.dataAssertNoErrors.leaderboard?.leaderboard?.playerCentricEntries?.__typename,
            response.dataAssertNoErrors.leaderboard?.leaderboard?.playerCentricEntries?.leaderboardEntries
        )
        return Leaderboards.LeaderboardEntriesResult(
            leaderboard.page,
            leaderboard.status
        )
    }
}
