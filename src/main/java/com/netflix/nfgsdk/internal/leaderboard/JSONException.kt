/*
 * Serves leaderboard queries for the Leaderboards interface by running each one as a coroutine on
 * a background scope and handing the result to the caller's callback on the main thread. Each
 * public method first records the request through parseError.ParseError, then checks the name and
 * the user state with checkStatus, runs one request object and passes its status and payload to a
 * deliver helper. The deliver helpers record the final status through parseError.NoConnectionError
 * before calling the callback. The userAgent field is filled in later by the provider callback set
 * up in init, so requests made before that get ERROR_PLATFORM_NOT_INITIALIZED instead of a
 * response.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardInfo
import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.NetworkError
import com.netflix.mediaclient.util.ConnectivityUtils as addContext
import com.netflix.nfgsdk.internal.leaderboard.d.ParseError
import com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardEntriesFetcher
import com.netflix.nfgsdk.internal.leaderboard.e.Request.ResourceLocationType
import com.netflix.nfgsdk.internal.valueOf
import unnamed._u6e8u6e6u6e4

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JSONException(
    private val parseError: ParseError,
    provider: valueOf
) : Leaderboards {

    /**
     * IO keeps the blocking request calls off the main thread, and SupervisorJob stops one failed
     * request from cancelling the scope or other requests still running.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Assigned only from the provider callback in init, so it stays unset until that callback
     * fires; checkStatus tests isInitialized because reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var userAgent: UserAgent

    init {
            provider
                .NoConnectionError()
                .NetworkError(object : com.netflix.mediaclient.service.valueOf {
                    // Success path: the user agent is stored before the listener is added, because
                    // addUserStatusListener dereferences the field.
                    override fun ParseError(userAgent: UserAgent) {
                        this@JSONException.userAgent = userAgent
                        Log.debug(
                            TAG,
                            _u6e8u6e6u6e4.`_۟ۦۥ`(8891)
                        )
                        addUserStatusListener()
                    }

                    // Failure path: the status is only logged, the field stays uninitialized, and
                    // every later request reports ERROR_PLATFORM_NOT_INITIALIZED.
                    override fun NoConnectionError(status: Status) {
                        Log.error(
                            _u6e8u6e6u6e4.`_۟ۦۥ`(9392),
                            _u6e8u6e6u6e4.`_۟ۦۥ`(8926) + status
                        )
                    }
                })
    }

    private fun addUserStatusListener() = userAgent.addListener(TimeoutError())

    /**
     * Checks run in a fixed order and the first failing one wins, so a bad name is reported before
     * a missing user agent, and a missing user agent before a missing profile. Example: a valid
     * name with the agent set but currentProfileGuid null returns ERROR_USER_PROFILE_NOT_SELECTED.
     */
    private fun checkStatus(param: String): LeaderboardStatus {
        // validate before making the request
        if (addContext.isEmpty(param)) {
            // make sure parameter is valid
            return LeaderboardStatus.ERROR_VALIDATION
        } else if(!::userAgent.isInitialized) {
            // the user agent has not been set yet
            return LeaderboardStatus.ERROR_PLATFORM_NOT_INITIALIZED
        } else if(userAgent.currentProfileGuid == null) {
            // the library must have a user profile Id
            // otherwise the request cannot proceed
            return LeaderboardStatus.ERROR_USER_PROFILE_NOT_SELECTED
        } else {
            return LeaderboardStatus.OK
        }
    }

    /**
     * Reports any failure except a CancellationException that carries exactly the expected
     * message; a CancellationException with any other message is still wrapped and reported.
     */
    private fun logFailure(status: LeaderboardStatus, error: String, exception: Throwable) {
        // a cancellation carrying the expected message is not reported
        if (exception !is CancellationException || exception.message != _u6e8u6e6u6e4.`_۟ۦۥ`(8924)) {
            val throwable = LeaderboardException(error, exception)
            // The stack trace is printed only while the NetworkError.AuthFailureError flag is
            // true; the failure is recorded through parseError either way.
            if (NetworkError.AuthFailureError) {
                throwable.printStackTrace()
            }
            parseError.NoConnectionError(status, throwable)
        }
    }


    /**
     * All three deliver helpers follow the same pattern and differ only in the result type handed
     * to the callback; the payload is null whenever the status is not from a completed request.
     */
    private suspend fun deliverInfo(
        service: LeaderboardService,
        callback: Leaderboards.LeaderboardInfoCallback,
        identifier: String,
        status: LeaderboardStatus,
        info: LeaderboardInfo?
    ) {
        // NonCancellable makes sure the status record and the callback still run if the launching
        // coroutine is cancelled, so the caller always gets exactly one result.
        withContext(NonCancellable) {
            parseError.NoConnectionError(service, identifier, status.name)
            // The callback is called on the main dispatcher, so callers may touch UI from it; the
            // status record above runs on the IO thread first.
            withContext(Dispatchers.Main) {
                val result =
                    Leaderboards.LeaderboardInfoResult(info, status)
                callback.onResult(result)
            }
        }
    }

    /**
     * The leaderboard name arrives here as userId, and it is the value used in the status record.
     */
    private suspend fun deliverEntry(
        service: LeaderboardService,
        userId: String,
        callback: Leaderboards.LeaderboardEntryCallback,
        status: LeaderboardStatus,
        entry: LeaderboardEntry?
    ) {
        withContext(NonCancellable) {
            parseError.NoConnectionError(service, userId, status.name)
            withContext(Dispatchers.Main) {
                val result =
                    Leaderboards.LeaderboardEntryResult(entry, status)
                callback.onResult(result)
            }
        }
    }

    private suspend fun deliverEntries(
        service: LeaderboardService,
        userId: String,
        callback: Leaderboards.LeaderboardEntriesCallback,
        status: LeaderboardStatus,
        page: LeaderboardPage?
    ) {
        withContext(NonCancellable) {
            parseError.NoConnectionError(service, userId, status.name)
            withContext(Dispatchers.Main) {
                val result =
                    Leaderboards.LeaderboardEntriesResult(page, status)
                callback.onResult(result)
            }
        }
    }


    /**
     * Returns at once; the result comes later through the callback. Example: with no profile
     * selected, the callback gets an entries result with a null page and
     * ERROR_USER_PROFILE_NOT_SELECTED, and no request is made.
     */
    override fun getTopEntries(
        leaderboardName: String,
        count: Int,
        leaderboardEntriesCallback: Leaderboards.LeaderboardEntriesCallback
    ) {
        val service = LeaderboardService.fetchTop
        // Records the start of the request on the caller's thread, before any coroutine work, so
        // every start record comes before the matching status record from the deliver helper.
        parseError.ParseError(service, leaderboardName)

        scope.launch {
            try {
                val status = checkStatus(leaderboardName)
                if (status != LeaderboardStatus.OK) {
                    deliverEntries(service, leaderboardName, leaderboardEntriesCallback, status, null)
                    return@launch
                }
                // The request object is built with the current userAgent and called inside the
                // coroutine, so its blocking work runs on the IO dispatcher.
                val response = ResourceLocationType(leaderboardName, count, userAgent).fetchEntries()
                deliverEntries(
                    service,
                    leaderboardName,
                    leaderboardEntriesCallback,
                    response.status,
                    response.page
                )
            } catch (e: Exception) {
                // Any exception from the request or a first delivery is turned into a
                // LeaderboardStatus here, reported through logFailure unless it is the expected
                // cancellation, and delivered with a null page.
                val status = com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardMapper.NetworkError(e)
                logFailure(status, "$service $leaderboardName", e)
                deliverEntries(service, leaderboardName, leaderboardEntriesCallback, status, null)
            }
        }
    }

    /**
     * The cursor, count and direction are passed to the request unchanged; only the leaderboard
     * name is checked by checkStatus.
     */
    override fun getMoreEntries(
        leaderboardName: String,
        cursor: String,
        count: Int,
        direction: FetchDirection,
        leaderboardEntriesCallback: Leaderboards.LeaderboardEntriesCallback
    ) {
        val service = LeaderboardService.fetchMore
        parseError.ParseError(service, leaderboardName)

        scope.launch {
            try {
                val status = checkStatus(leaderboardName)
                if (status != LeaderboardStatus.OK) {
                    deliverEntries(service, leaderboardName, leaderboardEntriesCallback, status, null)
                    return@launch
                }
                // The request returns a response whose status and page are passed on unchanged,
                // even if that status is not OK.
                val response = LeaderboardEntriesFetcher(leaderboardName, cursor, count, direction, userAgent).fetchLeaderboardEntries()

                deliverEntries(
                    service,
                    leaderboardName,
                    leaderboardEntriesCallback,
                    response.status,
                    response.page
                )
            } catch (e: Exception) {
                val status = com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardMapper.NetworkError(e)
                logFailure(status, "$service $leaderboardName", e)
                deliverEntries(service, leaderboardName, leaderboardEntriesCallback, status, null)
            }
        }
    }

    /**
     * Uses the single-entry callback, so the result carries one LeaderboardEntry instead of a
     * page.
     */
    override fun getCurrentPlayerEntry(
        leaderboardName: String,
        leaderboardEntryCallback: Leaderboards.LeaderboardEntryCallback
    ) {
        val service = LeaderboardService.fetchUser
        parseError.ParseError(service, leaderboardName)

        scope.launch {
            try {
                val status = checkStatus(leaderboardName)
                if (status != LeaderboardStatus.OK) {
                    deliverEntry(service, leaderboardName, leaderboardEntryCallback, status, null)
                    return@launch
                }
                val response =
                    com.netflix.nfgsdk.internal.leaderboard.e.JSONException(
                        leaderboardName,
                        userAgent
                    ).AuthFailureError()
                deliverEntry(
                    service,
                    leaderboardName,
                    leaderboardEntryCallback,
                    response.status,
                    response.leaderboardEntry
                )
            } catch (e: Exception) {
                val status = com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardMapper.NetworkError(e)
                logFailure(status, "$service $leaderboardName", e)
                deliverEntry(service, leaderboardName, leaderboardEntryCallback, status, null)
            }
        }
    }

    /**
     * Unlike the other methods, the status check sits before the try block, so only the request
     * and its delivery are covered by the catch below.
     */
    override fun getEntriesAroundCurrentPlayer(
        leaderboardName: String,
        count: Int,
        leaderboardEntriesCallback: Leaderboards.LeaderboardEntriesCallback
    ) {
        val service = LeaderboardService.fetchAroundUser
        parseError.ParseError(service, leaderboardName)

        scope.launch {
            val status = checkStatus(leaderboardName)
            if (status != LeaderboardStatus.OK) {
                deliverEntries(service, leaderboardName, leaderboardEntriesCallback, status, null)
                return@launch
            }
            try {
                val response =
                    com.netflix.nfgsdk.internal.leaderboard.e.ParseError(leaderboardName, count, userAgent)
                        .NoConnectionError()
                deliverEntries(
                    service,
                    leaderboardName,
                    leaderboardEntriesCallback,
                    response.status,
                    response.page
                )
            } catch (e: Exception) {
                val status = com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardMapper.NetworkError(e)
                logFailure(status, "$service $leaderboardName", e)
                deliverEntries(
                    service,
                    leaderboardName,
                    leaderboardEntriesCallback,
                    status,
                    null
                )
            }
        }
    }

    /**
     * Same flow as the entry queries, but the payload is LeaderboardInfo and the deliver helper
     * takes the identifier after the callback.
     */
    override fun getLeaderboardInfo(leaderboardName: String, leaderboardInfoCallback: Leaderboards.LeaderboardInfoCallback) {
        val service = LeaderboardService.fetchInfo
        // The identifier is the same string as the name and is used for the start record, the
        // status record and the failure message.
        val identifier = leaderboardName
        parseError.ParseError(service, identifier)
        scope.launch {
            try {
                val resultStatus = checkStatus(leaderboardName)
                if (resultStatus != LeaderboardStatus.OK) {
                    deliverInfo(service, leaderboardInfoCallback, identifier, resultStatus, null)
                    return@launch
                }

                val response =
                    com.netflix.nfgsdk.internal.leaderboard.e.NoConnectionError(leaderboardName, userAgent)
                        .NoConnectionError()
                deliverInfo(
                    service,
                    leaderboardInfoCallback,
                    identifier,
                    response.status,
                    response.info
                )
            } catch (e: Exception) {
                val status = com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardMapper.NetworkError(e)
                // The failure message is the service and the identifier joined by a space,
                // matching the format the other methods use.
                logFailure(status, "$service $identifier", e)
                deliverInfo(service, leaderboardInfoCallback, identifier, status, null)
            }
        }
    }

    companion object {
        /**
         * Log tag passed as the first argument of the info log in the user agent callback.
         */
        private const val TAG = "nf_leaderboard"
    }
}
