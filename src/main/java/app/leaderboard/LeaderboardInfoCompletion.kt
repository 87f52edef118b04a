/*
 * Serves as the completion step of a leaderboard info request, a suspend function over a
 * CoroutineScope: the event built from the stored id, service and status name is logged first, and
 * the info with that same status goes to the callback afterwards.
 */
package app.leaderboard

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.leaderboards.internal.LeaderboardInfo
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Logs the completed leaderboard request, then reports the info result to the callback on the main thread.
 */
internal class LeaderboardInfoCompletion(
    private val owner: LeaderboardSession,
    private val service: LeaderboardService,
    private val leaderboardId: String,
    private val status: LeaderboardStatus,
    private val callback: Leaderboards.LeaderboardInfoCallback,
    private val info: LeaderboardInfo,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null agent at run time gives a null session id in the event.
        val context = owner.leaderboardContext
        val completed = LeaderboardEventCompleted(
            leaderboardId,
            service,
            status.name,
            context.agent?.getSessionId(),
        )
        // Runs before the dispatcher switch, so a throwing callback still leaves the event logged.
        Logger.INSTANCE.logEvent(completed)

        withContext(Dispatchers.Main) {
            callback.onResult(Leaderboards.LeaderboardInfoResult(info, status))
        }
    }
}
