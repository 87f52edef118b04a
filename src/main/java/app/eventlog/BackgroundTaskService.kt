/*
 * Sets up a background agent that owns one single-thread scheduler and the shared event-logging
 * state (syncState), then registers that state as the logger's event sender. initialize() builds
 * syncState, then the scheduler, then hands the scheduler to syncState and wires its listener and
 * disk cache before reporting OK status. The scheduler runs periodicTick every minute and runs
 * start2 once, 30 seconds after setup. start2 decides whether to run syncState's scanTask now, in
 * 15 seconds or not at all. The running flag makes start2's work happen at most once per service
 * instance.
 */
package app.eventlog

import com.netflix.cl.ExtLogger
import com.netflix.cl.Logger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.AuthSession
import com.netflix.nfgsdk.internal.PlatformClientContext
import app.lifecycle.ErrorCodes2 as ErrorCodes
import app.io.DiskCache
import app.agent.AgentManager
import app.agent.BaseAgent
import app.config5.JobQueue
import unnamed.StringTable
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class BackgroundTaskService(
    clientContext: PlatformClientContext,
    val loggerConfiguration: LoggerSettings,
    networkLogger: List<String>
) : BaseAgent(clientContext, networkLogger), AgentProvider {

    /**
     * Created in initialize(); start2 reaches it through syncState.executor, so initialize must
     * run before any scheduled task fires.
     */
    lateinit var scheduler: ScheduledExecutorService

    /**
     * lateinit: reading it before initialize() throws, which also applies to periodicTick, start2
     * and reinitialize.
     */
    lateinit var syncState: NetflixEventLogger
    @JvmField
    val pendingCount = AtomicInteger()
    /**
     * Guards start2: it is set to true and never cleared here, so every later call returns early
     * with a warning.
     */
    val running = AtomicBoolean(false)
    /**
     * Built once and reused by scheduleWithFixedDelay, so each tick calls periodicTick on this
     * same instance.
     */
    val tickTask = Runnable { periodicTick(this@BackgroundTaskService) }
    @JvmField
    val jobQueue = JobQueue()
    override fun initialize() {
        val tag = StringTable.lookup(9924)
        Log.debug(NetflixEventLogger.xorDecode(tag), NetflixEventLogger.xorDecode(""))
        // Must be created before the scheduler starts, because both scheduled tasks read
        // service.syncState on the scheduler thread.
        syncState = NetflixEventLogger(context, environment)
        Log.debug(NetflixEventLogger.xorDecode(tag), NetflixEventLogger.xorDecode(""))
        scheduler = Executors.newSingleThreadScheduledExecutor(threadFactory)
        Log.debug(NetflixEventLogger.xorDecode(tag), NetflixEventLogger.xorDecode(""))

        // Run the periodic tick every HEARTBEAT_INTERVAL
        scheduler.scheduleWithFixedDelay(
            tickTask,
            HEARTBEAT_INTERVAL.toLong(), HEARTBEAT_INTERVAL.toLong(), TimeUnit.MILLISECONDS
        )

        // Schedule the first upload check 30 seconds from now.
        scheduler.schedule(Runnable { start2(this) }, 30, TimeUnit.SECONDS)
        // Assigned after scheduling, which works because the first task runs only 30 s later and
        // start2 needs this executor to queue scanTask.
        syncState.executor = scheduler
        Logger.setEventSender(syncState)
        val sessionTag = StringTable.lookup(9923)
        Log.debug(NetflixEventLogger.xorDecode(sessionTag), NetflixEventLogger.xorDecode(""))
        syncState.activityTracker.addListener(syncState)
        Log.debug(NetflixEventLogger.xorDecode(sessionTag), NetflixEventLogger.xorDecode(""))
        Log.debug(NetflixEventLogger.xorDecode(sessionTag), NetflixEventLogger.xorDecode(""))
        val dir = File(syncState.context.filesDir, NetflixEventLogger.xorDecode(""))
        // Creates the directory before DiskCache gets it; a false result when the directory
        // already exists is ignored.
        dir.mkdirs()
        syncState.fileStore = DiskCache(dir)
        Log.debug(NetflixEventLogger.xorDecode(sessionTag), NetflixEventLogger.xorDecode(""))
        checkNotNull(loggerConfiguration) { NetflixEventLogger.xorDecode("") }
        val agentManager = environment as AgentManager
        agentManager.lifecycleCallbacks


        // OK status is reported only if every step above completes; an exception earlier skips it.
        this.updateStatus(ErrorCodes.OK)
        Log.debug(NetflixEventLogger.xorDecode(tag), NetflixEventLogger.xorDecode(""))
    }

    override val agentName: String
        get() = NetflixEventLogger.xorDecode("")

    companion object {
        /**
         * Delay between two periodic ticks (in milliseconds).
         */
        private const val HEARTBEAT_INTERVAL = 60 * 1000L // 1 min

        @JvmField
        val threadFactory = NamedThreadFactory()

        /**
         * Called by the scheduler at a fixed delay; logs when the send buffer reports pending work.
         *
         * @param service Instance of the [BackgroundTaskService]
         */
        fun periodicTick(service: BackgroundTaskService) {
            val tag = StringTable.lookup(9924)
            Log.debug(NetflixEventLogger.xorDecode(tag), NetflixEventLogger.xorDecode(""))
            val state = service.syncState
            // Only logs when work is pending; this tick does not start an upload itself.
            if (state.buffer.hasPending()) {
                Log.debug(NetflixEventLogger.xorDecode(""), NetflixEventLogger.xorDecode(""))
            }
            Log.debug(NetflixEventLogger.xorDecode(tag), NetflixEventLogger.xorDecode(""))
        }

        /**
         * Runs only once; starts the flush task if no upload time is recorded yet or if
         * 24 hours have elapsed since the last upload.
         */
        fun start2(service: BackgroundTaskService) {
                // Locking on the flag makes the check and the set one atomic step, so two
                // concurrent calls cannot both pass.
                synchronized(service.running) {
                    if (service.running.get()) {
                        Log.warn(NetflixEventLogger.xorDecode(""), NetflixEventLogger.xorDecode(""))
                        return
                    } else Log.debug(NetflixEventLogger.xorDecode(""), NetflixEventLogger.xorDecode(""))
                    service.running.set(true)
                }
                    val state = service.syncState
                    state.buffer.refresh()
                    val lastUploadTime: Long = state.lastRunTime
                    state.getDatabase()
                    // 86,400,000 ms.
                    val dayInMillis = 24 * 60 * 60 * 1000
                    // With no recorded run (value <= 0) it falls through to the flush. For
                    // example, lastUploadTime = 1,000 and now = 90,000,000 is at least 86,401,000,
                    // so it also flushes. Otherwise it logs and returns, and scanTask is not run.
                    if (state.lastRunTime <= 0) {
                        Log.debug(
                            NetflixEventLogger.xorDecode(StringTable.lookup(9923)),
                            NetflixEventLogger.xorDecode("")
                        )
                    } else if (System.currentTimeMillis() >= lastUploadTime + dayInMillis) {
                        Log.debug(
                            NetflixEventLogger.xorDecode(StringTable.lookup(9923)),
                            NetflixEventLogger.xorDecode("") + lastUploadTime / 3600000 + NetflixEventLogger.xorDecode("")
                        )
                    } else {
                        if (Log.enabled) {
                            Log.debug(
                                NetflixEventLogger.xorDecode(StringTable.lookup(9923)),
                                (NetflixEventLogger.xorDecode("") + lastUploadTime / 3600000
                                        + NetflixEventLogger.xorDecode(""))
                            )
                        }
                        Log.debug(NetflixEventLogger.xorDecode(""), NetflixEventLogger.xorDecode(""))
                        return
                    }

                    val sendBuffer = state.buffer

                    // shouldDelay picks between a 15 s delay and immediate execution, both on the
                    // same single-thread executor.
                    if (sendBuffer.shouldDelay()) {
                        // Run the flush task after 15 seconds.
                        state.executor.schedule(state.scanTask, 15, TimeUnit.SECONDS)
                    } else {
                        // Just execute immediately.
                        state.executor.execute(state.scanTask)
                    }

        }

    }
    fun reinitialize() {
        Log.debug(NetflixEventLogger.xorDecode(StringTable.lookup(9924)), NetflixEventLogger.xorDecode(""))
        synchronized(AuthSession::class.java) { }
        // Resets AuthSession and then reinitializes the external logger. syncState must already be
        // set by initialize().
        AuthSession.reset()
        this.syncState?.let {
            ExtLogger.reinitForVppa()
        }
    }
}
