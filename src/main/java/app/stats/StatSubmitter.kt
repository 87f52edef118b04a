/*
 * Stores game stats locally and submits them to a remote service per profile, reporting each
 * outcome to an optional callback and to event logs. A stat from submitStat or
 * submitStatWithCallback is written to the StatsRepository database on the single-thread executor.
 * That task then queues a per-profile drain on the handler thread, which submits stored rows in
 * batches and routes each result through onSubmitResult, notifyResult and logCompletion. Callers
 * that pass a callback wait in pending with a timeout task until a result, a timeout or cancelAll
 * answers them. userAgent supplies the current profile, and paths that need one report an error
 * code when it is unset.
 */
package app.stats

import android.content.Context
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.HandlerThread
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.config.BacktraceReporter
import app.config.BreadcrumbsFactory
import app.stats.NetworkMonitor.Companion.decode as decodeString
import app.stats.dao.StatsDao
import app.security.KeyProvider
import com.netflix.games.progression.stats.db.StatsDatabase
import app.stats.dao.StatsRepository
import app.stats2.StatsHost
import app.stats2.StatsReporter
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.StatEventCompleted
import com.netflix.cl.model.event.discrete.game.StatEventStarted
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.model.game.StatsService
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.progression.stats.AggregatedStat
import com.netflix.games.errors.ErrorCodes
import com.netflix.games.progression.stats.StatRecord
import com.netflix.games.progression.stats.StatsException
import com.netflix.games.progression.stats.SubmitStatRecordResult
import com.netflix.games.progression.stats.db.Stat
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import stats.netflix.AggregatedStatClient
import stats.netflix.RepositoryHolder
import unnamed.StringTable

/**
 * timeoutMs bounds how long a callback or fetch waits, defaulting to 30_000 ms (thirty seconds).
 * function, when given, is passed to StatsRepository to build the database from a key provider and
 * a string. agentFactory builds the client used by completeFetch and defaults to createClient.
 */
class StatSubmitter(
    reporter: StatsReporter,
    context: Context,
    platform: NetflixPlatform,
    val timeoutMs: Long = 30_000L,
    function: ((KeyProvider, String) -> StatsDatabase)? = null,
    val agentFactory: (UserAgent) -> AggregatedStatClient = ::createClient
) : StatsBackend, ErrorReporter {
    /**
     * host and reporter are the same object; later code casts host back to StatsReporter to get
     * the session id for events.
     */
    val host: StatsHost = reporter

    /**
     * Callbacks awaiting a submit result, keyed by statKey. Entries are added only by
     * submitStatWithCallback. While an entry exists, a failed submit for that stat is delivered as
     * an error rather than retried or kept.
     */
    val pending = ConcurrentHashMap<String, PendingSubmit>()

    /**
     * A single worker thread, so database inserts, cleanup deletes and the writes queued by
     * cancelAll run one at a time in submission order.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Uses the caller's database factory when one is given, otherwise StatsRepository's own
     * constructor.
     */
    val database = run {
        if (function != null) StatsRepository(context, reporter, function)
        else StatsRepository(context, reporter)
    }

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so the observer
        // receives this before userAgent, handler and networkCallback below are initialized.
        platform.registerCallback(UserSessionObserver(this))
    }

    /**
     * Set from outside this class; while it is null, validateProfile returns -2.
     */
    var userAgent: UserAgent? = null
    var userStatusListener: UserStatusListener? = null
    lateinit var networkCallback: NetworkMonitor

    /**
     * Runs submission drains and aggregated-stat fetches one at a time on a dedicated, already
     * started HandlerThread, separate from the executor.
     */
    val handler = MessageHandler(
        HandlerThread(decodeString("")).apply { start() }.looper,
        this
    )

    init {
        registerNetworkListener(context)
    }

    /**
     * Returns null when the check passes, else an error code: -2 with no user agent, -3 when the
     * agent has no current profile, -4 when expectedGuid is given and differs. For example,
     * current profile A and expectedGuid B gives -4; a null expectedGuid only checks that a
     * profile exists.
     */
    fun validateProfile(expectedGuid: String?): Int? {
        val agent = userAgent ?: return -2
        agent.currentProfileGuid ?: return -3
        if (expectedGuid == null) return null
        return if (agent.currentProfileGuid == expectedGuid) null else -4
    }

    // Deletes the stored stats of profiles that are no longer on the account
    private fun cleanupStaleStats(activeProfileIds: Set<String?>) = Runnable {
        // The raw query yields one string column. Each value not found among the active profile
        // GUIDs marks the stats returned by findByName for deletion.
        val dao = database.getDatabase().getStatsDao() as StatsDao
        val query = RoomSQLiteQuery.acquire(decodeString(""), 0)
        // Room requires this check before a blocking query. The cursor and the pooled query are
        // both released in finally, even if reading fails.
        dao.database.assertNotSuspendingTransaction()
        val cursor: Cursor = DBUtil.query(dao.database, query, false, null)
        val names = try {
            val list = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
        // Rows for every unmatched name are collected first, so all deletes run in one transaction
        // below; if every name matches, nothing is deleted.
        val toDelete = ArrayList<Stat>()
        for (name in names) {
            if (!activeProfileIds.contains(name)) {
                val found = database.getDatabase().getStatsDao().findByName(name)
                Log.debug(
                    decodeString(""),
                    StringBuilder(decodeString("")).append(found.size).append(decodeString("")).append(name)
                        .toString()
                )
                toDelete.addAll(found)
            }
        }
        if (toDelete.isNotEmpty()) {
            database.loadStats(null)
            val deleteDao = database.getDatabase().getStatsDao() as StatsDao
            deleteDao.database.assertNotSuspendingTransaction()
            // Inside the transaction the batch is all-or-nothing: an exception skips
            // setTransactionSuccessful, so endTransaction rolls the deletes back.
            deleteDao.database.beginTransaction()
            try {
                deleteDao.deleteAdapter.handleMultiple(toDelete)
                deleteDao.database.setTransactionSuccessful()
            } finally {
                deleteDao.database.endTransaction()
            }
            Log.debug(
                decodeString(""),
                StringBuilder(decodeString("")).append(toDelete.size).append(decodeString("")).toString()
            )
        } else {
            Log.debug(decodeString(""), decodeString(""))
        }
        // Each deleted stat is still reported as completed, with the error string for -3 and its
        // count, so event logs account for the removed rows.
        for (stat in toDelete) {
            Logger.logEvent(
                StatEventCompleted(
                    StatsHolder.submitter.toStatItem(stat),
                    StatsService.submitStat,
                    stat.count.toLong(),
                    ErrorCodes.getErrorString(-3),
                    (host as StatsReporter).getSessionId()
                )
            )
        }
    }

    fun syncProfiles() {
        Log.debug(decodeString(""), decodeString(""))
        // Does nothing without a user agent. The profile GUIDs go into a set that the cleanup runs
        // against on the executor, after any inserts already queued there.
        val profiles = userAgent?.allProfiles ?: return
        val ids = LinkedHashSet<String?>()
        for (p in profiles) ids.add(p.profileGuid)
        executor.submit(cleanupStaleStats(ids))
    }

    /**
     * Fails every waiting callback with errorCode, passing true so the completion event names
     * submitStatNow. It then hands the stats to the executor to be written back through
     * database.insert.
     */
    fun cancelAll(errorCode: Int) {
        Log.debug(decodeString(""), decodeString(""))
        val stats = ArrayList<Stat>()
        for (ps in pending.values) {
            val stat = ps.stat
            Log.debug(decodeString(""), StringBuilder(decodeString("")).append(stat).toString())
            // The timeout is cancelled here because this entry's callback is answered in this
            // loop.
            ps.timerTask.cancel()
            notifyResult(NetflixResult.withError(errorCode), stat, true, ps.callback)
            stats.add(stat)
        }
        pending.clear()
        // Writing back on the executor orders it after inserts already queued there.
        executor.submit(persistStats(stats))
        Log.debug(decodeString(""), decodeString(""))
    }

    private fun persistStats(stats: List<Stat>) = Runnable {
        for (stat in stats) {
            Log.debug(
                decodeString(""),
                StringBuilder(decodeString("")).append(stat).append(decodeString("")).toString()
            )
            database.insert(stat)
        }
    }

    /**
     * Logs the failure, sends it to the handled-exception reporter, and emits an ErrorOccurred
     * event. The event's details carry the error string for the code, its decimal text and the
     * stack trace.
     */
    fun reportError(grpcCode: Int, e: Exception) {
        val msg = StringBuilder(decodeString("")).append(grpcCode)
            .append(decodeString(StringTable.getString(6880))).append(e).toString()
        Log.error(decodeString(""), msg)
        e.printStackTrace()
        (BreadcrumbsFactory.create() as BacktraceReporter).logHandledException(e)
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.statsApi,
                ErrorDetails(
                    ErrorCodes.getErrorString(grpcCode),
                    "$grpcCode",
                    null,
                    Log.stackTraceToString(e),
                    null
                ),
                (host as StatsReporter).getSessionId()
            )
        )
    }

    /**
     * Registers NetworkMonitor for networks matching the built request and keeps it in
     * networkCallback. Because this runs from init, the !! makes a missing ConnectivityManager
     * throw during construction.
     */
    fun registerNetworkListener(context: Context) {
        networkCallback = NetworkMonitor(this)
        val request = NetworkRequest.Builder()
            .addCapability(12)
            .addTransportType(1)
            .addTransportType(0)
            .build()
        context.getSystemService(ConnectivityManager::class.java)!!.registerNetworkCallback(request, networkCallback)
    }

    /**
     * Drains stored stats for one profile in batches on the handler thread. Each pass re-reads the
     * rows. The loop ends when none remain, when the current profile is no longer this one, or
     * after any failed batch.
     */
    private fun submitPendingForProfile(profile: String) = Runnable {
        Log.debug(
            decodeString(""),
            StringBuilder(decodeString("")).append(profile).append(decodeString(""))
                .append(userAgent?.currentProfileGuid).toString()
        )
        while (true) {
            val stats = database.queryStats(profile)
            if (userAgent?.currentProfileGuid != profile || stats.isEmpty()) break
            try {
                Log.debug(decodeString(""), decodeString("") + stats.size)
                // Results are matched to stats by index, so the repository must return them in the
                // order of stats and no more of them than there are stats.
                val repo = RepositoryHolder.factory.createRepository(userAgent!!, stats, profile)
                val results = repo.submitStats()
                for (i in results.indices) {
                    onSubmitResult(results[i], stats[i])
                }
            } catch (e: Exception) {
                Log.debug(decodeString(""), StringBuilder(decodeString("")).append(e).toString())
                // Only a StatsException carries a code; any other exception is treated as -1.
                val grpcErr = if (e is StatsException) e.errorCode else -1
                for (stat in stats) {
                    // In this branch a stat with a waiting callback always gets an error result;
                    // only stats without one can be kept for retry or skipped.
                    if (pending[stat.statKey] == null) {
                        // For code -8, a stat still within validity is kept for a later attempt.
                        // Its count is incremented, and its row is updated by binding the new
                        // count, a time and its key. The time is stat.value when that is nonzero,
                        // otherwise the current elapsed realtime. For example, count 2 and value 0
                        // store count 3 and the present elapsed time.
                        if (grpcErr == -8 && StatsHolder.submitter.isWithinValidity(stat)) {
                            val zeroTime = if (stat.value != 0L) stat.value else StatsHolder.submitter.elapsedRealtime()
                            val dao = database.getDatabase().getStatsDao() as StatsDao
                            val key = stat.statKey
                            val count = ++stat.count
                            dao.database.assertNotSuspendingTransaction()
                            val statement: SupportSQLiteStatement = dao.clearStatement.acquire()
                            statement.bindLong(1, count.toLong())
                            statement.bindLong(2, zeroTime)
                            statement.bindString(3, key)
                            dao.database.beginTransaction()
                            try {
                                statement.executeUpdateDelete()
                                dao.database.setTransactionSuccessful()
                            } finally {
                                dao.database.endTransaction()
                                dao.clearStatement.release(statement)
                            }
                            continue
                        }
                        // For -7 the stat stays as stored, and no error is reported for the batch.
                        if (grpcErr == -7) continue
                    }
                    // Every other case delivers the error through onSubmitResult, the same path a
                    // server result takes.
                    onSubmitResult(NetflixResult.withError(grpcErr), stat)
                }
                if (grpcErr != -7) reportError(grpcErr, e)
                // A failed batch ends the drain; rows left in the database wait for the next
                // schedulePendingSubmit.
                break
            }
        }
        Log.debug(decodeString(""), decodeString(""))
    }

    /**
     * When database.insert returns 0, the method stops after logging, and any pending entry and
     * its timer stay in place.
     */
    fun onSubmitResult(result: NetflixResult<SubmitStatRecordResult>, stat: Stat) {
        if (database.insert(stat) == 0) {
            Log.debug(
                decodeString(""),
                StringBuilder(decodeString("")).append(stat).append(decodeString("")).toString()
            )
            return
        }
        Log.debug(
            decodeString(""),
            StringBuilder(decodeString("")).append(stat).append(decodeString("")).toString()
        )
        // Otherwise the pending entry is taken out and its timer cancelled.
        val ps = pending.remove(stat.statKey)
        ps?.timerTask?.cancel()
        // The stat was built with the profile it was recorded under. If the user agent or current
        // profile has changed since, the caller gets -2, -3 or -4 instead of the server's result.
        val profileError = validateProfile(stat.statGroup)
        val finalResult = if (profileError != null) NetflixResult.withError(profileError) else result
        // Passes true only when a pending entry existed, which selects submitStatNow in the
        // completion event.
        notifyResult(finalResult, stat, ps != null, ps?.callback)
    }

    /**
     * The callback runs in a coroutine launched on MainScope rather than on the calling thread.
     * The completion event is logged whether or not there is a callback.
     */
    fun notifyResult(result: NetflixResult<SubmitStatRecordResult>, stat: Stat, fromTimeout: Boolean, callback: Callback<SubmitStatRecordResult>?) {
        Log.debug(decodeString(""), StringBuilder(decodeString("")).append(stat).toString())
        if (callback != null) {
            MainScope().launch { callback.onResult(result) }
        } else {
            Log.debug(decodeString(""), StringBuilder(decodeString("")).append(stat).toString())
        }
        val error = result.error
        logCompletion(error?.code, stat, fromTimeout)
    }

    /**
     * Logs an error line only when errorCode is non-null, then always emits StatEventCompleted. A
     * null code is reported as the error string for 0, and fromTimeout selects submitStatNow over
     * submitStat.
     */
    fun logCompletion(errorCode: Int?, stat: Stat, fromTimeout: Boolean) {
        Log.debug(decodeString(""), StringBuilder(decodeString("")).append(stat).toString())
        if (errorCode != null) {
            val sw = StringBuilder(decodeString(""))
            sw.append(stat.statName)
                .append(decodeString(""))
                .append(stat.startTime.toInt())
                .append(decodeString(""))
                .append(errorCode)
            Log.error(decodeString(""), sw.toString())
        }
        val reporter = host as StatsReporter
        val event = StatEventCompleted(
            StatsHolder.submitter.toStatItem(stat),
            if (fromTimeout) StatsService.submitStatNow else StatsService.submitStat,
            stat.count.toLong(),
            ErrorCodes.getErrorString(errorCode ?: 0),
            reporter.getSessionId()
        )
        Logger.logEvent(event)
    }

    /**
     * The path without a callback: after the start event, it either reports completion with the
     * profile error at once or queues the insert and a drain.
     */
    override fun submitStat(record: StatRecord) {
        val name = record.name
        val value = record.value
        val sw = StringBuilder(decodeString(""))
        sw.append(name).append(decodeString("")).append(value).append(')')
        Log.debug(decodeString(""), sw.toString())
        val profile = userAgent?.currentProfileGuid
        // Without a current profile, the stat is grouped under a fixed string taken from
        // StringTable.
        val statGroup = profile ?: decodeString(StringTable.getString(8607))
        val stat = StatsHolder.submitter.toStat(record, statGroup)
        val reporter = host as StatsReporter
        val startEvent = StatEventStarted(
            StatsHolder.submitter.toStatItem(stat),
            StatsService.submitStat,
            reporter.getSessionId()
        )
        Logger.logEvent(startEvent)
        if (profile == null) {
            // profile is null here, so validateProfile returns -2 or -3, and the stat is never
            // stored.
            logCompletion(validateProfile(null), stat, false)
            return
        }
        // The insert and the scheduling run in the same executor task, so the drain is queued only
        // after the row is committed.
        executor.submit(Runnable {
            insertStat(stat)
            schedulePendingSubmit(profile)
        })
    }

    /**
     * Follows the same flow as submitStat, but the caller's callback is answered: at once with the
     * profile error, or later by a result, a timeout or cancelAll through pending.
     */
    override fun submitStatWithCallback(record: StatRecord, callback: Callback<SubmitStatRecordResult>) {
        val name = record.name
        val value = record.value
        val sw = StringBuilder(decodeString(""))
        sw.append(name).append(decodeString("")).append(value).append(')')
        Log.debug(decodeString(""), sw.toString())
        val profile = userAgent?.currentProfileGuid
        val statGroup = profile ?: decodeString(StringTable.getString(8607))
        val stat = StatsHolder.submitter.toStat(record, statGroup)
        val reporter = host as StatsReporter
        val startEvent = StatEventStarted(
            StatsHolder.submitter.toStatItem(stat),
            StatsService.submitStatNow,
            reporter.getSessionId()
        )
        Logger.logEvent(startEvent)
        if (profile == null) {
            // The !! holds because a null profile means either no user agent or no current
            // profile, and both yield a code.
            val err = validateProfile(null)!!
            notifyResult(NetflixResult.withError(err), stat, true, callback)
            return
        }
        // The timer is started and the entry stored in pending before the insert is queued, so a
        // drain that runs quickly already finds the callback.
        val timer = Timer(decodeString(""))
        val timerTask = TimeoutTask(this, stat.statKey, timer)
        timer.schedule(timerTask, timeoutMs)
        pending[stat.statKey] = PendingSubmit(callback, stat, timerTask)
        Log.debug(decodeString(""), StringBuilder(decodeString("")).append(stat.statKey).toString())
        executor.submit(Runnable {
            insertStat(stat)
            schedulePendingSubmit(profile)
        })
    }

    /**
     * Runs on the executor. The insert is wrapped in a transaction so that a failure commits
     * nothing.
     */
    fun insertStat(stat: Stat) {
        val dao = database.getDatabase().getStatsDao() as StatsDao
        dao.database.assertNotSuspendingTransaction()
        dao.database.beginTransaction()
        try {
            dao.insertAdapter.insert(stat)
            dao.database.setTransactionSuccessful()
        } finally {
            dao.database.endTransaction()
        }
        Log.debug(decodeString(""), StringBuilder(decodeString("")).append(stat).toString())
    }

    /**
     * Removes any drain still queued for this profile, using the profile as the token, then posts
     * a new one at uptime 0. Because that time has already passed, the drain runs ahead of work
     * posted normally, and a burst of submits for one profile leaves one queued drain.
     */
    fun schedulePendingSubmit(profile: String) {
        handler.removeCallbacksAndMessages(profile)
        handler.postAtTime(submitPendingForProfile(profile), profile, 0L)
    }

    override fun fetchAggregatedStat(statName: String, callback: Callback<AggregatedStat>) {
        // The callback sits in an AtomicReference that is also handed to FetchTimerTask;
        // completeFetch clears it after use.
        val ref = AtomicReference<Callback<AggregatedStat>?>(callback)
        val reporter = host as StatsReporter
        val event = StatEventStarted(StatItem(statName, null, ""), StatsService.fetchAggregatedStat, reporter.getSessionId())
        Logger.logEvent(event)
        // With no user agent or no profile, the callback gets -2 or -3 at once, and neither a
        // timer nor a fetch starts.
        val userError = validateProfile(null)
        if (userError != null) {
            val err = NetflixResult.withError<AggregatedStat>(userError)
            MainScope().launch { callback.onResult(err) }
            (host as StatsReporter).logErrorStat(statName, userError)
            return
        }
        val timer = Timer()
        timer.schedule(FetchTimerTask(ref, this, statName), timeoutMs)
        // A drain for the current profile is queued first at uptime 0, so stored stats are
        // submitted before completeFetch, which is posted normally on the same handler. A failure
        // to schedule is only logged, and the fetch still runs.
        try {
            schedulePendingSubmit(userAgent!!.currentProfileGuid!!)
        } catch (ex: Exception) {
            Log.errorFormat(decodeString(""), decodeString("") + statName, ex)
        }
        handler.post(completeFetch(statName, ref, timer))
    }

    /**
     * Reads the stat through a client built by agentFactory. Any exception becomes error -1 and is
     * also passed to reportError.
     */
    private fun completeFetch(
        statName: String,
        ref: AtomicReference<Callback<AggregatedStat>?>,
        timerTask: Timer
    ) = Runnable {
        Log.debug(decodeString(""), decodeString(""))
        val result: NetflixResult<AggregatedStat> = try {
            agentFactory(userAgent!!).fetchAggregatedStat(statName)
        } catch (e: Exception) {
            Log.errorFormat(decodeString(""), decodeString("") + statName, e)
            reportError(-1, e)
            NetflixResult.withError(-1)
        }
        // The callback is read from ref, and ref is then set to null; if it was already null, no
        // callback runs.
        val cb = ref.get()
        if (cb != null) {
            MainScope().launch { cb.onResult(result) }
        }
        ref.set(null)
        // Cancels the timeout once a result exists. logErrorStat receives 0 on success.
        timerTask.cancel()
        val error = result.error
        (host as StatsReporter).logErrorStat(statName, error?.code ?: 0)
        Log.debug(decodeString(""), decodeString(""))
    }

    companion object {
        @JvmStatic
        fun createClient(agent: UserAgent) = AggregatedStatClient(agent)
    }
}
