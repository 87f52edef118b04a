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
import app.config5.AgentState
import unnamed.StringTable
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class BackgroundTaskService(
    context: PlatformClientContext,
    val config: SelectProfileCallbackAdapter,
    list: List<*>
) : BaseAgent(context, list), KeyLoadTask {

    lateinit var scheduler: ScheduledExecutorService

    lateinit var syncState: EventLogger
    val pendingCount = AtomicInteger()
    val running = AtomicBoolean(false)
    val tickTask = Runnable { periodicTick(this@BackgroundTaskService) }
    val agentState = AgentState()
    override fun initialize() {
        val tag = StringTable.lookup(9924)
        Log.debug(EventLogger.xorDecode(tag), EventLogger.xorDecode(""))
        syncState = EventLogger(context, environment)
        Log.debug(EventLogger.xorDecode(tag), EventLogger.xorDecode(""))
        scheduler = Executors.newSingleThreadScheduledExecutor(threadFactory)
        Log.debug(EventLogger.xorDecode(tag), EventLogger.xorDecode(""))

        // Run the periodic tick every HEARTBEAT_INTERVAL
        scheduler.scheduleWithFixedDelay(
            tickTask,
            HEARTBEAT_INTERVAL.toLong(), HEARTBEAT_INTERVAL.toLong(), TimeUnit.MILLISECONDS
        )

        // Schedule the first upload check 30 seconds from now.
        scheduler.schedule(Runnable { start2(this) }, 30, TimeUnit.SECONDS)
        syncState.executor = scheduler
        Logger.setEventSender(syncState)
        val sessionTag = StringTable.lookup(9923)
        Log.debug(EventLogger.xorDecode(sessionTag), EventLogger.xorDecode(""))
        syncState.helper.register(syncState)
        Log.debug(EventLogger.xorDecode(sessionTag), EventLogger.xorDecode(""))
        Log.debug(EventLogger.xorDecode(sessionTag), EventLogger.xorDecode(""))
        val dir = File(syncState.context.filesDir, EventLogger.xorDecode(""))
        dir.mkdirs()
        syncState.diskCache = DiskCache(dir)
        Log.debug(EventLogger.xorDecode(sessionTag), EventLogger.xorDecode(""))
        checkNotNull(config) { EventLogger.xorDecode("") }
        val agentManager = environment as AgentManager
        agentManager.lifecycleCallbacks


        this.updateStatus(ErrorCodes.OK)
        Log.debug(EventLogger.xorDecode(tag), EventLogger.xorDecode(""))
    }

    override val agentName: String
        get() = EventLogger.xorDecode("")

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
            Log.debug(EventLogger.xorDecode(tag), EventLogger.xorDecode(""))
            val state = service.syncState
            if (state.buffer.hasPending()) {
                Log.debug(EventLogger.xorDecode(""), EventLogger.xorDecode(""))
            }
            Log.debug(EventLogger.xorDecode(tag), EventLogger.xorDecode(""))
        }

        /**
         * Runs only once; starts the flush task if no upload time is recorded yet or if
         * 24 hours have elapsed since the last upload.
         */
        fun start2(service: BackgroundTaskService) {
                synchronized(service.running) {
                    if (service.running.get()) {
                        Log.warn(EventLogger.xorDecode(""), EventLogger.xorDecode(""))
                        return
                    } else Log.debug(EventLogger.xorDecode(""), EventLogger.xorDecode(""))
                    service.running.set(true)
                }
                    val state = service.syncState
                    state.buffer.refresh()
                    val lastUploadTime: Long = state.lastUploadTime
                    state.config()
                    val dayInMillis = 24 * 60 * 60 * 1000
                    if (state.lastUploadTime <= 0) {
                        Log.debug(
                            EventLogger.xorDecode(StringTable.lookup(9923)),
                            EventLogger.xorDecode("")
                        )
                    } else if (System.currentTimeMillis() >= lastUploadTime + dayInMillis) {
                        Log.debug(
                            EventLogger.xorDecode(StringTable.lookup(9923)),
                            EventLogger.xorDecode("") + lastUploadTime / 3600000 + EventLogger.xorDecode("")
                        )
                    } else {
                        if (Log.enabled) {
                            Log.debug(
                                EventLogger.xorDecode(StringTable.lookup(9923)),
                                (EventLogger.xorDecode("") + lastUploadTime / 3600000
                                        + EventLogger.xorDecode(""))
                            )
                        }
                        Log.debug(EventLogger.xorDecode(""), EventLogger.xorDecode(""))
                        return
                    }

                    val sendBuffer = state.buffer

                    if (sendBuffer.shouldDelay()) {
                        // Run the flush task after 15 seconds.
                        state.executor.schedule(state.flushTask, 15, TimeUnit.SECONDS)
                    } else {
                        // Just execute immediately.
                        state.executor.execute(state.flushTask)
                    }

        }

    }
    fun reinitialize() {
        Log.debug(EventLogger.xorDecode(StringTable.lookup(9924)), EventLogger.xorDecode(""))
        synchronized(AuthSession::class.java) { }
        AuthSession.reset()
        this.syncState?.let {
            ExtLogger.reinitForVppa()
        }
    }
}
