/*
 * Declares an asynchronous leaderboard query contract: each request names a leaderboard and hands
 * its result to a one-method callback instead of returning it. Three result types share
 * CallbackResult, which carries only a LeaderboardStatus, and each wraps a nullable payload: one
 * entry, one page, or the board's info. Top, around-player and cursor-based fetches all report
 * through the same entries callback.
 */
package com.netflix.android.api.leaderboard

import com.netflix.android.api.common.FetchDirection

interface Leaderboards {
    /**
     * Holds no error text, unlike the cloud-save results, so the status alone has to explain a
     * failure.
     */
    abstract class CallbackResult(@JvmField val status: LeaderboardStatus)

    /**
     * leaderboardEntry is nullable, so a callback must check it and the status before reading the
     * player's standing.
     */
    class LeaderboardEntryResult(
        /**
         * Leaderboard entry requested via getCurrentPlayerEntry(...)
         */
        @JvmField val leaderboardEntry: LeaderboardEntry?,

        /**
         * Status of a callback that returned the results.
         */
        status: LeaderboardStatus
    ) : CallbackResult(status)

    interface LeaderboardEntryCallback {
        /**
         * Returns LeaderboardEntryResult as a result of an invocation of getCurrentPlayerEntry(...).
         */
        fun onResult(leaderboardEntryResult: LeaderboardEntryResult)
    }

    /**
     * page is nullable, so check it before reading entries; the same type answers getTopEntries,
     * getEntriesAroundCurrentPlayer and getMoreEntries.
     */
    class LeaderboardEntriesResult(
        /**
         * Requested leaderboard page.
         */
        @JvmField val page: LeaderboardPage?,

        status: LeaderboardStatus
    ) : CallbackResult(status)

    /**
     * One implementation can serve several kinds of request, so the argument alone does not say
     * which call produced a given page.
     */
    interface LeaderboardEntriesCallback {
        /**
         * Returns list of LeaderboardEntries as a result of an invocation of various leaderboard data requests.
         */
        fun onResult(leaderboardEntriesResult: LeaderboardEntriesResult)
    }

    /**
     * info is nullable and should be read only after checking the status.
     */
    class LeaderboardInfoResult(
        /**
         * Requested leaderboard info.
         */
        @JvmField val info: LeaderboardInfo?,

        status: LeaderboardStatus
    ) : CallbackResult(status)

    /**
     * Receives only the reply to getLeaderboardInfo; entry and page requests use their own
     * callback types.
     */
    interface LeaderboardInfoCallback {
        /**
         * Returns LeaderboardInfoResult as a result of an invocation of getLeaderboardInfo(...).
         */
        fun onResult(leaderboardInfoResult: LeaderboardInfoResult)
    }

    /**
     * Callback receiving an entry, showing player his standing
     */
    fun getCurrentPlayerEntry(leaderboardName: String, entryCallback: LeaderboardEntryCallback)

    /**
     * Callback receiving entries around current player position.
     *
     * @param leaderboardName boardname
     * @param maxEntries maximum displayed entries amount
     * @param callback callback
     */
    fun getEntriesAroundCurrentPlayer(
        leaderboardName: String,
        maxEntries: Int,
        callback: LeaderboardEntriesCallback
    )

    /**
     * Callback providing a list fetch result to the requested list to the callback
     *
     * @param leaderboardName boardname
     * @param cursor pointer for further fetch calls
     * @param maxEntries maximum displayed entries amount
     * @param direction where to continue from pointer
     * @param callback callback
     */
    fun getMoreEntries(
        leaderboardName: String,
        cursor: String,
        maxEntries: Int,
        direction: FetchDirection,
        callback: LeaderboardEntriesCallback
    )

    /**
     * Fetches the top entries of a leaderboard.
     * @param leaderboardName boardname
     * @param maxEntries maximum displayed entries amount
     * @param callback callback
     */
    fun getTopEntries(
        leaderboardName: String,
        maxEntries: Int,
        callback: LeaderboardEntriesCallback
    )

    /**
     * Callback sends leaderboard specification and configuration data.
     * @param leaderboardName to target
     * @param callback callback
     */
    fun getLeaderboardInfo(leaderboardName: String, callback: LeaderboardInfoCallback)

}
