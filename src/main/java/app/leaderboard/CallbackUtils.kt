package app.leaderboard

import app.graphql2.LeaderboardQuery
import app.leaderboards.LeaderboardEntriesByRankFetcher
import app.leaderboards.LeaderboardEntriesFetcher
import app.leaderboards.LeaderboardEntryFetcher
import app.leaderboards.LeaderboardEntryFetcher2
import app.leaderboards.LeaderboardInfoFetcher
import app.leaderboards.LeaderboardResponseMapper
import app.leaderboards.RankedEntriesFetcher
import app.leaderboards.ScoredEntriesFetcher
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds the leaderboard results: runs the fetcher that serves the requested service and
 * [LeaderboardOption] (the current occurrence or the previous one), and hands results to the
 * callbacks on the main thread.
 */
internal object CallbackUtils {

    fun createEntry(status: LeaderboardStatus): Leaderboards.LeaderboardEntryResult =
        Leaderboards.LeaderboardEntryResult(null, status)

    suspend fun createEntry(
        leaderboardId: String,
        leaderboardService: LeaderboardService,
        status: LeaderboardStatus,
        userAgent: UserAgent,
        leaderboardOption: LeaderboardOption,
    ): Leaderboards.LeaderboardEntryResult {
        if (status != LeaderboardStatus.OK) return createEntry(status)
        return if (leaderboardOption == LeaderboardOption.PREVIOUS) {
            LeaderboardEntryFetcher2(userAgent, leaderboardId).fetchEntry()
        } else {
            LeaderboardEntryFetcher(userAgent, leaderboardId).fetchEntry()
        }
    }

    suspend fun createEntries(
        leaderboardId: String,
        leaderboardService: LeaderboardService,
        status: LeaderboardStatus,
        count: Int = 0,
        cursor: String? = null,
        direction: FetchDirection? = null,
        sessionId: String? = null,
        leaderboardOption: LeaderboardOption = LeaderboardOption.CURRENT,
        userAgent: UserAgent? = null,
    ): Leaderboards.LeaderboardEntriesResult {
        if (status != LeaderboardStatus.OK || userAgent == null) {
            return Leaderboards.LeaderboardEntriesResult(null, status)
        }
        val previous = leaderboardOption == LeaderboardOption.PREVIOUS
        return when (leaderboardService) {
            LeaderboardService.fetchTop ->
                if (previous) ScoredEntriesFetcher(leaderboardId, count, userAgent).fetchEntries()
                else RankedEntriesFetcher(leaderboardId, count, userAgent).fetchEntries()
            LeaderboardService.fetchAroundUser ->
                if (previous) LeaderboardEntriesByRankFetcher(leaderboardId, count, userAgent).fetchEntriesByRank()
                else LeaderboardEntriesFetcher(leaderboardId, count, userAgent).fetchEntries()
            else -> {
                // the page query takes the cursor; the direction is carried by the cursor itself
                val response = userAgent.getGraphQLRepository().query(LeaderboardQuery(leaderboardId, count, cursor))
                val leaderboard = response.dataAssertNoErrors.leaderboard
                val result = LeaderboardResponseMapper.getLeaderboard(
                    leaderboard?.typename,
                    leaderboard?.onNGPLeaderboard?.moreEntries?.leaderboardEntries
                )
                Leaderboards.LeaderboardEntriesResult(result.page, result.status)
            }
        }
    }

    suspend fun createInfo(
        leaderboardId: String,
        leaderboardService: LeaderboardService,
        status: LeaderboardStatus,
        sessionId: String? = null,
        leaderboardOption: LeaderboardOption = LeaderboardOption.CURRENT,
        userAgent: UserAgent,
    ): Leaderboards.LeaderboardInfoResult {
        if (status != LeaderboardStatus.OK) return Leaderboards.LeaderboardInfoResult(null, status)
        return LeaderboardInfoFetcher(userAgent, leaderboardId).fetchInfo()
    }

    suspend fun onEntry(callback: Leaderboards.LeaderboardEntryCallback, entry: Leaderboards.LeaderboardEntryResult) {
        withContext(Dispatchers.Main) { callback.onResult(entry) }
    }

    suspend fun onEntries(callback: Leaderboards.LeaderboardEntriesCallback, entries: Leaderboards.LeaderboardEntriesResult) {
        withContext(Dispatchers.Main) { callback.onResult(entries) }
    }

    suspend fun onInfo(callback: Leaderboards.LeaderboardInfoCallback, entry: Leaderboards.LeaderboardInfoResult) {
        withContext(Dispatchers.Main) { callback.onResult(entry) }
    }
}
