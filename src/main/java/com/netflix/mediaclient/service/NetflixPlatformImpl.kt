/*
 * Starts a set of service agents in dependency order and reports one outcome to registered
 * callbacks. The constructor registers every agent, normal and error batch, with the agent manager
 * and builds the AgentRegistry of their dependencies. start() posts a 90-second timeout on the main
 * looper and starts the agents that depend on none with the AgentStatusHandler. Each ready agent
 * either starts the error batch and reports failure, or starts the agents that depend on it. When
 * every agent is ready, the final status is reported. notifyInitComplete is the single reporting
 * point and reports at most once; after that, registerCallback answers from the stored result.
 */
package com.netflix.mediaclient.service

import android.content.IntentFilter
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import app.agent.AgentManager
import app.agent.AgentRegistry
import app.agent.AgentStatusHandler
import app.agent.AgentStatusHolder
import app.agent.BaseAgent
import app.agent.PlatformContextHolder
import app.agent.PlatformRetryReceiver
import app.agent.UserAgentCallback2
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.ThreadChecks
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import unnamed._u6e8u6e6u6e4

/**
 * agents are the registry's contents and the normal batch; agentToInitializeOnError are registered
 * too but only started from AgentStatusHandler on a failure.
 */
class NetflixPlatformImpl(
    clientContext: PlatformClientContext,
    agents: List<Agent>,
    agentToInitializeOnError: List<Agent>
) : NetflixPlatform {
    @JvmField val agentManager: AgentManager
    val agentRegistry: AgentRegistry
    val handler: Handler
    var initStartTime = 0L
        private set
    /**
     * Becomes true on the first notifyInitComplete call and never resets, so only the first
     * reported status reaches callbacks.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Replaced by notifyInitComplete. registerCallback reads it only when initialized is true.
     */
    private var initResult = AgentStatusHolder(com.netflix.mediaclient.android.app.StatusTable.AuthFailureError, null)
    /**
     * Keeps start() from running twice at once. Every status report clears it.
     */
    private val initStarted = AtomicBoolean(false)
    /**
     * Clients waiting for the result. Being a set, the same client added twice is notified once.
     */
    private val callbacks: MutableSet<UserAgentCallback2> = HashSet()
    private val timeoutRunnable = Runnable { notifyTimeout() }

    /**
     * Passed to each started agent, so every agent's readiness re-enters here and pushes the
     * dependency chain forward.
     */
    private val agentListener = AgentStatusHandler(this)

    /**
     * Removing before posting debounces bursts: several broadcasts within a second produce a
     * single requestNetworkInfo, one second after the last.
     */
    private val connectivityReceiver = PlatformRetryReceiver(this)
    private var platformClientContext: PlatformClientContext
    val retryRunnable = Runnable { requestNetworkInfo() }
    /**
     * Posted by start(). If a status was already reported, the initialized check in
     * notifyInitComplete makes this a logged no-op.
     */
    private fun notifyTimeout() {
        Log.debug(TAG, _u6e8u6e6u6e4.`_۟ۦۥ`(7403))
        notifyInitComplete(
            com.netflix.mediaclient.android.app.StatusTable.`Request$ResourceLocationType`,
            null
        )
    }

    /**
     * Synchronized because it is reached both from the main-looper timeout and from agent
     * callbacks.
     */
    @Synchronized
    fun notifyInitComplete(status: Status, failedAgent: Agent?) {
        ThreadChecks.verifyMainThread()
        initStarted.set(false)
        // This runs before the once-only check, so every call whose status succeeds registers
        // the receiver.
        if (status.isSuccess) {
            val gameContext = PlatformContextHolder.getContext()
            val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            gameContext!!.context.registerReceiver(connectivityReceiver, intentFilter)
        }

        // getAndSet makes the first caller win, e.g. a timeout arriving after completion is only
        // logged.
        if (initialized.getAndSet(true)) {
            Log.warn(
                NfNetflixPlatformImplTag,
                "We already reported initialization status for service provider!"
            )
            return
        }
        initResult = AgentStatusHolder(status, failedAgent)
        // Cancels the pending 90-second timeout so it does not fire after a result exists.
        handler.removeCallbacks(timeoutRunnable)
        notifyCallbacks(status)
        // Failures are also logged as an ErrorOccurred event carrying the status code, the status
        // name and the current gameplay session id.
        if (status.isError()) {
            Logger.INSTANCE.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.drm,
                    ErrorDetails(
                        status.statusCode.value.toString(),
                        status.statusCode.name,
                        null,
                        Log.stackTraceToString(null),
                        null
                    ),
                    NetflixPlatformProvider.gamePlaySessionId
                )
            )
        }
        ResourceLocationType.reportStatus(platformClientContext.context, status)
    }

    /**
     * Gives every agent, normal and error batch, the agent manager as its environment.
     */
    private fun registerAgents(agents: List<Agent>) {
        for (agent in agents) {
            (agent as BaseAgent).environment = agentManager
        }
    }

    /**
     * When the status succeeds, each client gets onUserAgentReady with the manager's UserAgent,
     * otherwise onUserAgentError. Clearing afterwards means each queued client fires once.
     */
    private fun notifyCallbacks(status: Status) {
        Log.debug(TAG, _u6e8u6e6u6e4.`_۟ۦۥ`(7402))
        for (client in callbacks) {
            if (status.isSuccess) {
                client.onUserAgentReady(agentManager.findAgent(UserAgent::class.java) as UserAgent)
            } else {
                client.onUserAgentError(status)
            }
        }
        callbacks.clear()
    }

    /**
     * Run from the debounced connectivity receiver. It reads the current NetworkInfo and logs
     * whether the device is online again.
     */
    private fun requestNetworkInfo() {
        Log.info(TAG, _u6e8u6e6u6e4.`_۟ۦۥ`(7404))
        val gameContext = PlatformContextHolder.getContext()
        val networkInfo: NetworkInfo? = ConnectivityUtils.getNetworkInfo(gameContext!!.context)
        Log.debug(TAG, "network connected: " + (networkInfo?.isConnected == true))
    }

    @Synchronized
    override fun start() {
        // Marking initStarted first means a call arriving after completion also returns here. The
        // initialized check below covers the case where the flag was cleared by a report.
        if (initStarted.getAndSet(true)) {
            Log.info(NfNetflixPlatformImplTag, "init already in progress")
            return
        }
        if (initialized.get()) {
            Log.warn(NfNetflixPlatformImplTag, "init already done.")
            return
        }

        // Start timeout timer, and let the party begin...
        initStartTime = System.currentTimeMillis()
        handler.postDelayed(timeoutRunnable, 90000L)
        // Only the agents that depend on none are started here; every later agent is started
        // from agentListener.
        for (agent in agentRegistry.agentsByName.values) {
            if (agent.dependencies.isEmpty()) {
                (agent as BaseAgent).start2(agentListener)
            }
        }
        Log.info(
            NfNetflixPlatformImplTag,
            "Service has 90 seconds to init or else we fail..."
        )
    }

    /**
     * After initialization the client is answered at once from initResult; before it, the client
     * is queued for notifyCallbacks.
     */
    override fun registerCallback(client: UserAgentCallback2) {
        Log.info(TAG, "registerCallback, client: " + client.hashCode())
        if (initialized.get()) {
            if (initResult.status.isSuccess) {
                client.onUserAgentReady(agentManager.findAgent(UserAgent::class.java) as UserAgent)
            } else {
                client.onUserAgentError(initResult.status)
            }
        } else {
            callbacks.add(client)
        }
    }

    override fun removeUserAgentCallback(client: UserAgentCallback2) {
        callbacks.remove(client)
    }

    override fun getAgentManager(): AgentManager {
        return agentManager
    }

    override fun isReady(): Boolean = initialized.get() && initResult.status.isSuccess

    companion object {
        private val TAG = _u6e8u6e6u6e4.`_۟ۦۥ`(7397)
        private const val NfNetflixPlatformImplTag = "nf_NetflixPlatformImpl"
    }

    /**
     * The handler and the manager must exist before registerAgents, which hands the manager to
     * each agent. platformClientContext is needed later by notifyInitComplete.
     */
    init {
        handler = Handler(Looper.getMainLooper())
        agentManager = AgentManager(clientContext, agents + agentToInitializeOnError)
        registerAgents(agents)
        registerAgents(agentToInitializeOnError)
        agentRegistry = AgentRegistry(agents, agentToInitializeOnError)
        // PlatformContextHolder.getContext() is dereferenced with !! later in notifyInitComplete
        // and requestNetworkInfo.
        PlatformContextHolder.setContext(clientContext)
        com.netflix.mediaclient.util.NetworkError.initDebuggable(clientContext.context)
        platformClientContext = clientContext
    }
}
