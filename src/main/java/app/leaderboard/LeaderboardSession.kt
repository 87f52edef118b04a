/*
 * Implements the Leaderboards API by running each request as a coroutine on an I/O scope and
 * reporting the outcome only through the supplied callback. Every public fetch follows the same
 * sequence: log a LeaderboardEventStarted event with the session id, launch a job, validate with
 * checkStatus, then build the result and deliver it inside NonCancellable. A failed check delivers
 * its status straight away. An exception thrown while building or delivering is logged by
 * reportError and replaced with ERROR_INTERNAL. The userAgent field, which checkStatus and every
 * fetch need, is never assigned here; the listener registered in init is handed this session.
 */
package app.leaderboard

import app.auth.GamePlayerSession
import app.leaderboard.context.LeaderboardContext
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.games.leaderboards.internal.LeaderboardStatus
import com.netflix.games.leaderboards.internal.Leaderboards
import com.netflix.games.progression.leaderboards.FetchDirection
import com.netflix.games.progression.leaderboards.LeaderboardOption
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.nfgsdk.internal.leaderboard.LeaderboardException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LeaderboardSession(leaderboardContext: LeaderboardContext, platform: NetflixPlatform) : Leaderboards {
    /**
     * When an agent is present it must be a GamePlayerSession, because every request method and
     * reportError cast it to read the session id.
     */
    internal val leaderboardContext: LeaderboardContext = leaderboardContext

    // scope for leaderboard requests, executes on I/O dispatcher
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Until something assigns this, checkStatus returns ERROR_PLATFORM_NOT_INITIALIZED and
     * listenerHost throws UninitializedPropertyAccessException.
     */
    lateinit var userAgent: UserAgent

    /**
     * The listener receives this session, which gives it a path to userAgent.
     */
    init {
        // register for user agent updates
        platform.registerCallback(UserAgentListener(this))
    }

    /**
     * platform-config check required before execution of request.
     */
    private fun checkStatus(leaderboardId: String?): LeaderboardStatus {
        // The checks run in a fixed order and the first failure wins. For example, an empty id
        // while no user agent is set yields ERROR_VALIDATION, not ERROR_PLATFORM_NOT_INITIALIZED.
        if (ConnectivityUtils.isEmpty(leaderboardId)) {
            return LeaderboardStatus.ERROR_VALIDATION
        }
        if (!this::userAgent.isInitialized || userAgent == null) {
            return LeaderboardStatus.ERROR_PLATFORM_NOT_INITIALIZED
        }

        // This is reached only after the initialization check passes, so reading userAgent here
        // cannot throw.
        if (userAgent.currentProfileGuid == null) {
            return LeaderboardStatus.ERROR_USER_PROFILE_NOT_SELECTED
        }

        return LeaderboardStatus.OK
    }

    /**
     * Shared by the three entries-list methods for both early failures and ERROR_INTERNAL. It
     * builds an entries result from just the id, service and status.
     */
    private suspend fun completeWithStatus(
        service: LeaderboardService,
        leaderboardId: String,
        callback: Leaderboards.LeaderboardEntriesCallback,
        status: LeaderboardStatus
    ) {
        // the callback is delivered even if the job has been cancelled
        withContext(NonCancellable) {
            callback.onResult(
                CallbackUtils.createEntries(
                    leaderboardId = leaderboardId,
                    leaderboardService = service,
                    status = status
                )
            )
        }
    }

    override fun getCurrentPlayerEntry(
        leaderboardId: String,
        option: LeaderboardOption,
        callback: Leaderboards.LeaderboardEntryCallback
    ) {
        // report event for log
        val context = leaderboardContext
        // A null agent gives a null session id. An agent of another type throws ClassCastException
        // here, on the caller's thread, before any job is launched or any callback runs.
        val sessionId = context.agent?.let { (it as GamePlayerSession).getSessionId() }
        // This is logged before validation, so a started event is recorded even for requests that
        // checkStatus rejects.
        Logger.logEvent(
            LeaderboardEventStarted(
                leaderboardId,
                LeaderboardService.fetchUser,
                sessionId
            )
        )

        // execute request in scoped job
        scope.launch {
            // pre-execution state check
            val status = checkStatus(leaderboardId)
            // Unlike the entries-list methods, this early failure is delivered directly rather
            // than inside NonCancellable.
            if (status != LeaderboardStatus.OK) {
                callback.onResult(CallbackUtils.createEntry(status))
                return@launch
            }
            try {
                // NonCancellable lets building and delivering the entry finish even if the scope
                // is cancelled midway. Unlike the other services, createEntry here receives no
                // session id.
                withContext(NonCancellable) {
                    // run on I/O dispatcher
                    CallbackUtils.onEntry(
                        callback = callback,
                        entry = CallbackUtils.createEntry(
                            leaderboardId,
                            LeaderboardService.fetchUser,
                            status,
                            userAgent,
                            option
                        )
                    )
                }
            } catch (e: Exception) {
                // report any errors
                reportError(status, leaderboardId, e)
                // The status handed to reportError is always OK at this point, because non-OK
                // statuses returned earlier. The logged details therefore carry OK's name and
                // value.
                callback.onResult(CallbackUtils.createEntry(LeaderboardStatus.ERROR_INTERNAL))
            }
        }
    }

    override fun getEntriesAroundCurrentPlayer(
        leaderboardId: String,
        count: Int,
        option: LeaderboardOption,
        callback: Leaderboards.LeaderboardEntriesCallback
    ) {
        // report event for log
        val context = leaderboardContext
        val sessionId = context.agent?.let { (it as GamePlayerSession).getSessionId() }
        Logger.logEvent(
            LeaderboardEventStarted(
                leaderboardId,
                LeaderboardService.fetchAroundUser,
                sessionId
            )
        )

        // execute in scoped job
        scope.launch {
            // pre-execution check
            val status = checkStatus(leaderboardId)
            // Going through completeWithStatus means this failure reaches the callback even if the
            // job is cancelled.
            if (status != LeaderboardStatus.OK) {
                completeWithStatus(LeaderboardService.fetchAroundUser, leaderboardId, callback, status)
                return@launch
            }
            try {
                withContext(NonCancellable) {
                    // count and option pass through unchanged; this class does not check that
                    // count is positive.
                    CallbackUtils.onEntries(
                        callback = callback,
                        entries = CallbackUtils.createEntries(
                            leaderboardId = leaderboardId,
                            leaderboardService = LeaderboardService.fetchAroundUser,
                            count = count,
                            status = status,
                            sessionId = sessionId,
                            leaderboardOption = option,
                            userAgent = userAgent
                        )
                    )
                }
            } catch (e: Exception) {
                // report any errors
                reportError(status, leaderboardId, e)
                // The same status-OK note applies to the report; the callback then receives
                // ERROR_INTERNAL for the fetchAroundUser service.
                completeWithStatus(LeaderboardService.fetchAroundUser, leaderboardId, callback, LeaderboardStatus.ERROR_INTERNAL)
            }
        }
    }

    override fun getLeaderboardInfo(
        leaderboardId: String,
        option: LeaderboardOption,
        callback: Leaderboards.LeaderboardInfoCallback
    ) {
        // report event for log
        val context = leaderboardContext
        val sessionId = context.agent?.let { (it as GamePlayerSession).getSessionId() }
        Logger.logEvent(
            LeaderboardEventStarted(
                leaderboardId,
                LeaderboardService.fetchInfo,
                sessionId
            )
        )

        // execute in scoped job
        scope.launch {
            // pre-execution check
            val status = checkStatus(leaderboardId)
            // Info failures bypass CallbackUtils and build a LeaderboardInfoResult directly, with
            // null info and the failing status.
            if (status != LeaderboardStatus.OK) {
                callback.onResult(
                    Leaderboards.LeaderboardInfoResult(null, status)
                )
                return@launch
            }
            try {
                withContext(NonCancellable) {
                    // createInfo builds the result and onInfo delivers it. Both run under
                    // NonCancellable, so cancellation cannot stop the callback.
                    CallbackUtils.onInfo(
                        callback = callback,
                        entry = CallbackUtils.createInfo(
                            leaderboardId = leaderboardId,
                            leaderboardService = LeaderboardService.fetchInfo,
                            status = status,
                            sessionId = sessionId,
                            leaderboardOption = option,
                            userAgent = userAgent
                        )
                    )
                }
            } catch (e: Exception) {
                // report any errors
                reportError(status, leaderboardId, e)
                callback.onResult(Leaderboards.LeaderboardInfoResult(null, LeaderboardStatus.ERROR_INTERNAL))
            }
        }
    }

    override fun getMoreEntries(
        leaderboardId: String,
        cursor: String,
        count: Int,
        direction: FetchDirection,
        option: LeaderboardOption,
        callback: Leaderboards.LeaderboardEntriesCallback
    ) {
        // report event for log
        val context = leaderboardContext
        val sessionId = context.agent?.let { (it as GamePlayerSession).getSessionId() }
        Logger.logEvent(
            LeaderboardEventStarted(
                leaderboardId,
                LeaderboardService.fetchMore,
                sessionId
            )
        )

        // execute in scoped job
        scope.launch {
            // pre-execution check
            val status = checkStatus(leaderboardId)
            // Failures here are reported under fetchMore, so the callback can tell which kind of
            // request failed.
            if (status != LeaderboardStatus.OK) {
                completeWithStatus(LeaderboardService.fetchMore, leaderboardId, callback, status)
                return@launch
            }
            try {
                withContext(NonCancellable) {
                    // Only this method forwards cursor and direction. Both come from the caller as
                    // given and are not validated here.
                    CallbackUtils.onEntries(
                        callback = callback,
                        entries = CallbackUtils.createEntries(
                            leaderboardId = leaderboardId,
                            leaderboardService = LeaderboardService.fetchMore,
                            cursor = cursor,
                            count = count,
                            direction = direction,
                            status = status,
                            sessionId = sessionId,
                            leaderboardOption = option,
                            userAgent = userAgent
                        )
                    )
                }
            } catch (e: Exception) {
                // report any errors
                reportError(status, leaderboardId, e)
                completeWithStatus(LeaderboardService.fetchMore, leaderboardId, callback, LeaderboardStatus.ERROR_INTERNAL)
            }
        }
    }

    override fun getTopEntries(
        leaderboardId: String,
        count: Int,
        option: LeaderboardOption,
        callback: Leaderboards.LeaderboardEntriesCallback
    ) {
        // report event for log
        val context = leaderboardContext
        val sessionId = context.agent?.let { (it as GamePlayerSession).getSessionId() }
        Logger.logEvent(
            LeaderboardEventStarted(
                leaderboardId,
                LeaderboardService.fetchTop,
                sessionId
            )
        )

        // execute in scoped job
        scope.launch {
            // pre-execution check
            val status = checkStatus(leaderboardId)
            // Same flow as getEntriesAroundCurrentPlayer, differing only in the service reported,
            // fetchTop.
            if (status != LeaderboardStatus.OK) {
                completeWithStatus(LeaderboardService.fetchTop, leaderboardId, callback, status)
                return@launch
            }
            try {
                withContext(NonCancellable) {
                    CallbackUtils.onEntries(
                        callback = callback,
                        entries = CallbackUtils.createEntries(
                            leaderboardId = leaderboardId,
                            leaderboardService = LeaderboardService.fetchTop,
                            status = status,
                            count = count,
                            sessionId = sessionId,
                            leaderboardOption = option,
                            userAgent = userAgent
                        )
                    )
                }
            } catch (e: Exception) {
                // report any errors
                reportError(status, leaderboardId, e)
                completeWithStatus(LeaderboardService.fetchTop, leaderboardId, callback, LeaderboardStatus.ERROR_INTERNAL)
            }
        }
    }

    /**
     * Wraps the exception with the leaderboard id, prints the stack trace, and logs an
     * ErrorOccurred of type leaderboardApi. The only exception skipped is a CancellationException
     * whose message matches the value checked below; other cancellations are still reported.
     */
    private fun reportError(status: LeaderboardStatus, leaderboardId: String, e: Exception) {
        // a cancellation carrying this message is not reported
        if (e is CancellationException && e.message == f_2.hdG("")) return

        val ex = LeaderboardException(leaderboardId, e)
        ex.printStackTrace()

        val context = leaderboardContext
        // The status name and its numeric value go into separate detail fields, and the wrapped
        // exception's stack trace is stored as text. The session id is read again from the agent,
        // so the same cast rule applies.
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.leaderboardApi,
                ErrorDetails(
                    status.name,
                    status.value.toString(),
                    null,
                    Log.stackTraceToString(ex),
                    null
                ),
                context.agent?.let { (it as GamePlayerSession).getSessionId() }
            )
        )
    }

    // the user agent that status listeners are registered with
    fun listenerHost(): UserAgent = userAgent

    companion object {
        const val DEFAULT_STATE = 0
    }
}
