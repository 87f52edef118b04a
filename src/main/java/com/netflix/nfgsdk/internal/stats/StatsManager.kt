/*
 * Collects stat submissions, stores them per profile and sends them in batches on a dedicated
 * handler thread, reporting each outcome to an optional caller callback on the main coroutine
 * scope and always to statsCache. Submissions go through a single-thread executor that writes the
 * stat to statsDb and then posts a send keyed by the current profile guid. sendStats drains the
 * store for that guid only while the profile stays current. submitStatNow callbacks wait in
 * queuedCallbacks with a timer that fails them after timeoutMillis, and finishSubmitStat removes
 * them. Login, logout, profile-switch and network events are wired up once a user agent arrives;
 * they trigger cleanup, the failure of pending callbacks or a new send.
 */
package com.netflix.nfgsdk.internal.stats

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.HandlerThread
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.nfgsdk.internal.stats.d.ParseError
import com.netflix.nfgsdk.internal.stats.db.AuthFailureError
import com.netflix.nfgsdk.internal.stats.db.Stat
import com.netflix.nfgsdk.internal.valueOf
import java.lang.ref.WeakReference
import java.util.LinkedHashSet
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed._u6e8u6e6u6e4

/**
 * The instance passes itself to the handler built in the constructor, and its NoConnectionError
 * override is the common error sink for submit and aggregated-stat failures.
 */
class StatsManager : Stats, com.netflix.nfgsdk.internal.stats.NetworkError.JSONException {
    /**
     * Stays null until the agent listener's ParseError callback runs. While it is null,
     * checkProfileStatus returns ERROR_PLATFORM_NOT_INITIALIZED, and the code paths that use !!
     * throw.
     */
    var userAgent: UserAgent? = null
    /**
     * Bound to the looper of the "nf_StatsNetworkHandler" thread, so sends and aggregated-stat
     * completions run one at a time in queue order.
     */
    private val handler: Handler
    private val statsDb: AuthFailureError
    /**
     * The public constructor sets this to 30000. It is the timeout for both submitStatNow
     * callbacks and getAggregatedStat callbacks.
     */
    private val timeoutMillis: Long
    /**
     * Keyed by the stat's ParseError() value. Only submitStatNow adds entries. They leave through
     * finishSubmitStat or failAllPendingCallbacks, and in the sendStats error path a stat's
     * presence here decides that it is failed at once.
     */
    private val queuedCallbacks = ConcurrentHashMap<String, QueuedCallback>()
    /**
     * A single thread, so store writes and cleanups run in submission order and off the caller's
     * thread.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val statsCache: com.netflix.nfgsdk.internal.stats.a.JSONException
    /**
     * Called with the current user agent each time an aggregated stat is read; the public
     * constructor supplies a lambda that constructs d.NoConnectionError from it.
     */
    private val statValueProvider: (UserAgent) -> com.netflix.nfgsdk.internal.stats.d.NoConnectionError
    private lateinit var userStatusListener: UserStatusListener
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    companion object {
        private const val TAG = "nf_stats"

        /**
         * Maps a StatsException to its own status and any other exception to ERROR_INTERNAL; for
         * example, an IllegalStateException yields ERROR_INTERNAL.
         */
        private fun classifySubmitError(error: Exception): StatsStatus {
            return (error as? StatsException)?.ParseError() ?: StatsStatus.ERROR_INTERNAL
        }

        /**
         * Runs on the handler thread. It repeatedly fetches the stored batch for callerGuid,
         * submits it and finishes each stat, and it stops when a fetch comes back empty, the
         * profile changes or a submit throws.
         */
        private fun sendStats(callerGuid: String, e: StatsManager) {
            Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), "sendStats start callerGuid=$callerGuid, currentProfileGuid=${e.userAgent?.currentProfileGuid}")
            var batch = e.statsDb.AuthFailureError(callerGuid)
            // Stop as soon as the profile that queued the stats is no longer the active one
            while (e.userAgent?.currentProfileGuid == callerGuid && batch.isNotEmpty()) {
                try {
                    Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), "sendStats loop batch size: ${batch.size}")
                    // Results are matched to the batch by position, so the submitter must return
                    // them in the same order and count as the batch.
                    val submitResults = ParseError.JSONException.AuthFailureError(e.userAgent!!, batch, callerGuid).submitStats().mapIndexed { index, result ->
                        val profileStatus = e.checkProfileStatus(batch[index].AuthFailureError())
                        // A result that was sent but whose stat belongs to another profile is
                        // reported with that status; for example, OK becomes
                        // ERROR_INTERRUPTED_BY_PROFILE_SWITCH if the stat's profile is no longer
                        // current.
                        if (profileStatus != StatsStatus.OK) result.copy(status = profileStatus) else result
                    }
                    submitResults.forEachIndexed { index, result ->
                        e.finishSubmitStat(result.status, batch[index], result.aggregatedStat)
                    }
                } catch (error: Exception) {
                    Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), _u6e8u6e6u6e4.`_۟ۦۥ`(9425) + error)
                    val errStatus = classifySubmitError(error)
                    // A failure applies to the whole batch. A stat with a waiting callback is
                    // failed now. For ERROR_UNAVAILABLE, a stat accepted by
                    // NoConnectionError.NetworkError.NetworkError goes to statsDb.ParseError
                    // instead. Other non-network errors finish the stat. On ERROR_NETWORK, a stat
                    // with no callback is left as is for a later send, such as the one onAvailable
                    // posts.
                    batch.forEach { stat ->
                        if (e.queuedCallbacks[stat.ParseError()] != null) {
                            e.finishSubmitStat(errStatus, stat)
                        } else if (errStatus == StatsStatus.ERROR_UNAVAILABLE && NoConnectionError.NetworkError.NetworkError(stat)) {
                            e.statsDb.ParseError(stat)
                        } else if (errStatus != StatsStatus.ERROR_NETWORK) {
                            e.finishSubmitStat(errStatus, stat)
                        }
                    }
                    // Network errors are expected while offline, so only other errors reach the
                    // error sink.
                    if (errStatus != StatsStatus.ERROR_NETWORK) {
                        e.NoConnectionError(errStatus, error)
                    }
                    // The loop ends after the first failed batch; stats still stored wait for the
                    // next scheduled send.
                    break
                }
                // This refetch is the only thing that moves the loop forward; stats finished above
                // must no longer be returned for the loop to end.
                batch = e.statsDb.AuthFailureError(callerGuid)
            }
            Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), _u6e8u6e6u6e4.`_۟ۦۥ`(9426))
        }

        /**
         * Runs on the executor. It collects the stats of every stored guid that is not in
         * profileGuids, deletes them in one statsDb call and records each in statsCache as
         * ERROR_USER_PROFILE_NOT_SELECTED with false. For example, with stored guids {A, B, C} and
         * profiles {A, B}, only C's stats go. No callbacks are invoked.
         */
        private fun cleanupStatsFromOldAccount(e: StatsManager, profileGuids: Set<String?>) {
            val oldStats = e.statsDb.JSONException().filter { guid ->
                guid !in profileGuids
            }.flatMap { guid ->
                val stats = e.statsDb.JSONException(guid)
                Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), _u6e8u6e6u6e4.`_۟ۦۥ`(7089) + stats.size + _u6e8u6e6u6e4.`_۟ۦۥ`(7090) + guid)
                stats
            }
            if (oldStats.isNotEmpty()) {
                e.statsDb.JSONException(oldStats)
                Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), "cleanupStatsFromOldAccount: deleted ${oldStats.size}" + _u6e8u6e6u6e4.`_۟ۦۥ`(9416))
            } else {
                Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), "cleanupStatsFromOldAccount: nothing to delete")
            }
            oldStats.forEach { stat ->
                e.statsCache.JSONException(stat, StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED.name, false)
            }
        }

        /**
         * Runs on the executor after the callbacks have already been completed; it applies to each
         * stat the same statsDb call that finishSubmitStat uses.
         */
        private fun cleanupPendingCallbacks(statsToDelete: List<Stat>, e: StatsManager) {
            statsToDelete.forEach { stat ->
                Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), "cleanupPendingCallbacks: $stat" + _u6e8u6e6u6e4.`_۟ۦۥ`(9415))
                e.statsDb.AuthFailureError(stat)
            }
        }

        /**
         * Does nothing if the user agent or its profile list is null. The guid set is built on the
         * calling thread, and only the old-account cleanup is queued; no send is posted here.
         */
        private fun sendStatsForAllProfiles(e: StatsManager) {
            Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), _u6e8u6e6u6e4.`_۟ۦۥ`(9419))
            e.userAgent?.allProfiles?.let { profiles ->
                var profileGuids: MutableSet<String?> = LinkedHashSet()
                profiles.forEach { profile ->
                    profileGuids.add(profile.profileGuid)
                }
                e.executor.submit {
                    cleanupStatsFromOldAccount(e, profileGuids)
                }
            }
        }

        /**
         * Cancels each timeout task before completing the stat, then clears the map, so a timer
         * that fires later finds no entry. The callback may be null if it has been collected, in
         * which case only the log and statsCache record the outcome.
         */
        private fun failAllPendingCallbacks(e: StatsManager, status: StatsStatus) {
            Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), _u6e8u6e6u6e4.`_۟ۦۥ`(9420))
            val cleaned = arrayListOf<Stat>()
            e.queuedCallbacks.values.forEach { qc ->
                val stat = qc.stat
                Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), _u6e8u6e6u6e4.`_۟ۦۥ`(9422) + stat)
                qc.timerTask.cancel()
                e.completeSubmit(status, stat, true, qc.callback.get(), null)
                cleaned.add(stat)
            }
            e.queuedCallbacks.clear()
            e.executor.submit {
                cleanupPendingCallbacks(cleaned, e)
            }
            Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), "cleanupPendingCallbacks end")
        }

        /**
         * Must run only after userAgent is set, because it adds the listener with !!; the
         * constructor's agent callback calls it right after assigning userAgent.
         */
        private fun registerUserListener(e: StatsManager) {
            e.userStatusListener = object : UserStatusListener {
                override fun onLogin() {
                    Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), _u6e8u6e6u6e4.`_۟ۦۥ`(9406))
                    sendStatsForAllProfiles(e)
                }

                override fun onLogout(logoutReason: UserAgent.LogoutReason?) {
                    Log.debug(TAG, _u6e8u6e6u6e4.`_۟ۦۥ`(9407))
                    failAllPendingCallbacks(e, StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED)
                }

                override fun onProfileChange(success: Boolean) {
                    Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), _u6e8u6e6u6e4.`_۟ۦۥ`(9408) + success)
                    // A failed profile switch leaves the pending callbacks untouched.
                    if (success) failAllPendingCallbacks(e, StatsStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH)
                }
            }
            e.userAgent!!.addListener(e.userStatusListener)
        }

        /**
         * Hands the callback to MainScope, so callers always get aggregated results on the main
         * dispatcher, whatever thread produced them.
         */
        private fun deliverAggregatedResult(e: StatsManager, callback: Stats.AggregatedStatCallback, result: Stats.AggregatedStatResult) {
            MainScope().launch { callback.onResult(result) }
        }

        /**
         * Runs on the handler after the send posted by getAggregatedStat, because that send was
         * posted at uptime 0 and this at the current time. Any provider failure, including a null
         * userAgent, becomes an ERROR_UNKNOWN result that is also reported to the error sink.
         */
        private fun finishAggregatedStat(
            e: StatsManager,
            statName: String,
            weakCallbackReference: WeakReference<Stats.AggregatedStatCallback>,
            timer: Timer
        ) {
            Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), _u6e8u6e6u6e4.`_۟ۦۥ`(9423))
            val result = try {
                e.statValueProvider(e.userAgent!!).NoConnectionError(statName)
            } catch (ex: Exception) {
                Log.debugFormat(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), _u6e8u6e6u6e4.`_۟ۦۥ`(9424) + statName, ex)
                val errStatus = StatsStatus.ERROR_UNKNOWN
                e.NoConnectionError(errStatus, ex)
                NoConnectionError.NetworkError.ParseError(errStatus)
            }
            // If the timeout task has already cleared the reference, get() returns null and this
            // late result is only recorded in statsCache.
            weakCallbackReference.get()?.let { callback ->
                deliverAggregatedResult(e, callback, result)
            }
            weakCallbackReference.clear()
            timer.cancel()
            e.statsCache.ParseError(statName, result.status.name)
            Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), "getAggregatedStat end")
        }

        // Sends are tokenized by profile guid, so at most one send per profile is pending on the handler
        private fun scheduleSendStats(e: StatsManager, callerGuid: String) {
            // Posting at uptime 0 places the send ahead of every message queued at the current
            // time. Repeated submissions for the same profile then collapse into one send at the
            // front of the queue.
            e.handler.removeCallbacksAndMessages(callerGuid)
            e.handler.postAtTime({ sendStats(callerGuid, e) }, callerGuid, 0)
        }

        /**
         * Runs on the executor, so the stat is in the store before the send that will fetch it is
         * posted.
         */
        private fun persistStatAndPost(e: StatsManager, stat: Stat, callerGuid: String) {
            e.statsDb.JSONException(stat)
            Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), _u6e8u6e6u6e4.`_۟ۦۥ`(9417) + stat)
            scheduleSendStats(e, callerGuid)
        }

        private fun persistStat(e: StatsManager, stat: Stat, callerGuid: String) {
            e.statsDb.JSONException(stat)
            Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), _u6e8u6e6u6e4.`_۟ۦۥ`(9417) + stat)
            scheduleSendStats(e, callerGuid)
        }
    }

    /**
     * Uses a 30000 ms timeout and the default aggregated-value provider.
     */
    constructor(statsCl: com.netflix.nfgsdk.internal.stats.a.JSONException, netflixSdk: valueOf) : this(
        statsCl,
        netflixSdk,
        30000,
        { userAgent -> com.netflix.nfgsdk.internal.stats.d.NoConnectionError(userAgent) }
    ) {
    }

    /**
     * The statsDb and the connectivity service both come from the object that
     * netflixSdk.NetworkError().JSONException() returns, which is used as a Context for
     * getSystemService.
     */
    private constructor(
        statsCl: com.netflix.nfgsdk.internal.stats.a.JSONException,
        netflixSdk: valueOf,
        delayMillis: Long,
        getAggregatedStatValueProvider: (UserAgent) -> com.netflix.nfgsdk.internal.stats.d.NoConnectionError
    ) {
        statsCache = statsCl
        timeoutMillis = delayMillis
        statValueProvider = getAggregatedStatValueProvider

        val userAgentListener = object : com.netflix.mediaclient.service.valueOf {
            override fun ParseError(agent: UserAgent) {
                userAgent = agent
                Log.debug(TAG, _u6e8u6e6u6e4.`_۟ۦۥ`(8891))
                registerUserListener(this@StatsManager)
            }

            // A failed agent lookup is only logged, so userAgent stays null and requests report
            // ERROR_PLATFORM_NOT_INITIALIZED.
            override fun NoConnectionError(status: Status) {
                Log.error(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), _u6e8u6e6u6e4.`_۟ۦۥ`(8926) + status)
            }
        }

        statsDb = AuthFailureError(netflixSdk.NetworkError().JSONException(), statsCl)
        netflixSdk.NoConnectionError().NetworkError(userAgentListener)

        val thread = HandlerThread("nf_StatsNetworkHandler")
        // The thread must be started before its looper is read, because HandlerThread.getLooper
        // returns null for a thread that is not started.
        thread.start()
        handler = com.netflix.nfgsdk.internal.stats.NetworkError(thread.looper, this)

        networkCallback = object : ConnectivityManager.NetworkCallback() {
            // Only the current profile gets a send when a network appears; stored stats of other
            // profiles wait until that profile is current again.
            override fun onAvailable(network: Network) {
                Log.debug(TAG, _u6e8u6e6u6e4.`_۟ۦۥ`(9404))
                userAgent?.currentProfileGuid?.let { guid ->
                    scheduleSendStats(this@StatsManager, guid)
                }
            }
        }
        // Several transport types in one request match a network that has any of them, here Wi-Fi
        // or cellular with internet capability.
        netflixSdk.NetworkError().JSONException().getSystemService(ConnectivityManager::class.java).registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build(),
            networkCallback
        )
    }

    /**
     * Logs the failure, prints the stack trace when the util flag is set, then forwards the
     * exception to the shared reporter and the status to statsCache.
     */
    override fun NoConnectionError(status: StatsStatus, e: Exception) {
        Log.error(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), _u6e8u6e6u6e4.`_۟ۦۥ`(9428) + status + _u6e8u6e6u6e4.`_۟ۦۥ`(37) + e)
        if (com.netflix.mediaclient.util.NetworkError.AuthFailureError) {
            e.printStackTrace()
        }
        com.netflix.mediaclient.service.b.NoConnectionError.JSONException.ParseError().NoConnectionError(e)
        statsCache.NoConnectionError(status, e)
    }

    /**
     * Records the request first. Without a current profile, the result is delivered at once with
     * ERROR_PLATFORM_NOT_INITIALIZED or ERROR_USER_PROFILE_NOT_SELECTED. Otherwise a timeout task
     * is armed, pending stats for the profile are flushed, and the value is read on the handler
     * after the flush.
     */
    override fun getAggregatedStat(statName: String, callback: Stats.AggregatedStatCallback) {
        statsCache.AuthFailureError(statName)
        if (userAgent?.currentProfileGuid == null) {
            val status = checkProfileStatus(null)
            val result = NoConnectionError.NetworkError.ParseError(status)
            MainScope().launch { callback.onResult(result) }
            statsCache.ParseError(statName, status.name)
            return
        }

        val threadSafeCallback = callback
        // The timeout task and finishAggregatedStat each clear this reference after using it;
        // whichever runs after the other has cleared it finds null and delivers nothing.
        val weakCallbackReference = WeakReference(threadSafeCallback)
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                weakCallbackReference.get()?.let { timedOutCallback ->
                    deliverAggregatedResult(
                        this@StatsManager,
                        timedOutCallback,
                        NoConnectionError.NetworkError.ParseError(StatsStatus.ERROR_TIMED_OUT)
                    )
                }
                weakCallbackReference.clear()
            }
        }, timeoutMillis)

        // userAgent can change after the check above, so a failure here is only logged and the
        // finishing step is still posted.
        try {
            val callerGuid = userAgent!!.currentProfileGuid!!
            handler.removeCallbacksAndMessages(callerGuid)
            handler.postAtTime({ sendStats(callerGuid, this) }, callerGuid, 0)
        } catch (e: Exception) {
            Log.debugFormat(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), _u6e8u6e6u6e4.`_۟ۦۥ`(9430) + statName, *arrayOf<Any>(e))
        }

        handler.post {
            finishAggregatedStat(this, statName, weakCallbackReference, timer)
        }
    }

    /**
     * Fire-and-forget: the outcome reaches only the log and statsCache. A stat created without a
     * profile is completed at once with no callback and logged as a failure.
     */
    override fun submitStat(statItem: StatItem) {
        Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), "submitStat(\"${statItem.name}\", ${statItem.value})")
        val callerGuid = userAgent?.currentProfileGuid
        val stat = NoConnectionError.NetworkError.AuthFailureError(statItem, callerGuid ?: _u6e8u6e6u6e4.`_۟ۦۥ`(519))
        statsCache.NetworkError(stat, false)
        if (callerGuid == null) {
            completeSubmit(checkProfileStatus(null), stat, false, null, null)
            return
        }
        executor.submit { persistStat(this, stat, callerGuid) }
    }

    /**
     * The queued callback and its timer are registered before the executor persists the stat. A
     * send that finishes the stat therefore always finds the callback in the map.
     */
    override fun submitStatNow(statItem: StatItem, callback: Stats.SubmitStatCallback) {
        Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), "submitStatNow(\"${statItem.name}\", ${statItem.value})")
        val callerGuid = userAgent?.currentProfileGuid
        val stat = NoConnectionError.NetworkError.AuthFailureError(statItem, callerGuid ?: _u6e8u6e6u6e4.`_۟ۦۥ`(519))
        statsCache.NetworkError(stat, true)
        if (callerGuid == null) {
            completeSubmit(checkProfileStatus(null), stat, true, callback, null)
            return
        }
        val threadSafeCallback = callback
        val requestUuid = stat.ParseError()
        // Each call creates its own Timer thread. On timeout the task looks the entry up again and
        // finishes it through finishSubmitStat with ERROR_TIMED_OUT, so a stat that was already
        // finished is not reported twice.
        val timeoutTask = Timer(_u6e8u6e6u6e4.`_۟ۦۥ`(9431)).let {
            object : java.util.TimerTask() {
                override fun run() {
                    Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), _u6e8u6e6u6e4.`_۟ۦۥ`(9409))
                    queuedCallbacksOf(this@StatsManager).get(requestUuid)?.let { qc ->
                        finishSubmitStat(StatsStatus.ERROR_TIMED_OUT, qc.stat)
                    }
                    it.cancel()
                }

                override fun cancel(): Boolean {
                    val cancelled = super.cancel()
                    it.cancel()
                    return cancelled
                }
            }.also { task -> it.schedule(task, timeoutMillis) }
        }
        queuedCallbacks[stat.ParseError()] = QueuedCallback(WeakReference(threadSafeCallback), stat, timeoutTask)
        Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), "Adding queued callback for requestUuid ${stat.ParseError()}")
        executor.submit { persistStatAndPost(this, stat, callerGuid) }
    }

    /**
     * Called from the handler, timer and error paths. ConcurrentHashMap.remove hands the queued
     * entry to one caller only. If statsDb reports 0 for the stat, nothing is delivered and any
     * queued entry stays in the map.
     */
    private fun finishSubmitStat(status: StatsStatus, stat: Stat, aggregatedStat: AggregatedStat? = null) {
        if (statsDb.AuthFailureError(stat) == 0) {
            Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), "finishSubmitStat done. $stat entry not found. ")
            return
        }
        Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), "finishSubmitStat: $stat" + _u6e8u6e6u6e4.`_۟ۦۥ`(9415))
        val qc = queuedCallbacks.remove(stat.ParseError())
        qc?.timerTask?.cancel()
        completeSubmit(status, stat, qc != null, qc?.callback?.get(), aggregatedStat)
    }

    /**
     * success is stored with the status in statsCache. finishSubmitStat passes whether a queued
     * callback existed, submitStat passes false, and submitStatNow's no-profile path passes true.
     */
    private fun completeSubmit(status: StatsStatus, stat: Stat, success: Boolean, callback: Stats.SubmitStatCallback?, aggregatedStat: AggregatedStat?) {
        Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), _u6e8u6e6u6e4.`_۟ۦۥ`(9418) + stat)
        if (callback != null) {
            val result = NoConnectionError.NetworkError.AuthFailureError(status, stat, aggregatedStat)
            MainScope().launch {
                Log.debug(
                    _u6e8u6e6u6e4.`_۟ۦۥ`(9405),
                    "Callback result for statItem(" + result.submittedStat.name + _u6e8u6e6u6e4.`_۟ۦۥ`(37) +
                        result.submittedStat.value + ") is " + result.status.name
                )
                callback.onResult(result)
            }
        } else if (status != StatsStatus.OK) {
            Log.error(_u6e8u6e6u6e4.`_۟ۦۥ`(9405), "submitStat(\"${stat.NetworkError()}\", ${stat.JSONException()}) failed with status $status")
        }
        statsCache.JSONException(stat, status.name, success)
    }

    /**
     * Gives the timeout task the map of the given instance.
     */
    private fun queuedCallbacksOf(e: StatsManager): ConcurrentHashMap<String, QueuedCallback> {
        return e.queuedCallbacks
    }

    /**
     * The checks run in order. For example, with current guid "A", the argument "B" yields
     * ERROR_INTERRUPTED_BY_PROFILE_SWITCH, while null or "A" yields OK.
     */
    private fun checkProfileStatus(profileGuid: String?): StatsStatus {
        if (userAgent == null) return StatsStatus.ERROR_PLATFORM_NOT_INITIALIZED
        if (userAgent!!.currentProfileGuid == null) return StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED
        if (profileGuid != null && userAgent!!.currentProfileGuid != profileGuid) return StatsStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
        return StatsStatus.OK
    }

    /**
     * The callback is held weakly so that a waiting entry does not keep the caller's callback
     * alive; timerTask is cancelled whenever the entry is finished or failed.
     */
    private data class QueuedCallback(
        val callback: WeakReference<Stats.SubmitStatCallback>,
        val stat: Stat,
        val timerTask: TimerTask,
    )
}
