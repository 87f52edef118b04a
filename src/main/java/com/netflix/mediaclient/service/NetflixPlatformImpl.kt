/*
 * Starts a set of service agents in dependency order and reports one outcome to registered
 * callbacks. The constructor registers every agent, normal and error batch, with the registry and
 * builds an AgentInitializer. start() posts a 90-second timeout on the main looper and initializes
 * the first agents with agentListener. Each ready agent either starts the error batch and reports
 * failure, or starts the agents that depend on it. When the initializer says all are done, the
 * final status is reported. onAgentStatus is the single reporting point and reports at most once;
 * after that, registerCallback answers from the stored result.
 */
package com.netflix.mediaclient.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.removeContext
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean
import unnamed._u6e8u6e6u6e4

/**
 * agents are the registry's contents and the normal batch; agentToInitializeOnError are registered
 * too but only started from handleAgentFailure.
 */
class NetflixPlatformImpl(
    clientContext: PlatformClientContext,
    agents: List<Agent>,
    agentToInitializeOnError: List<Agent>
) : NetflixPlatform {
    private val agentRegistry: AgentRegistry
    private lateinit var mainHandler: Handler
    /**
     * Becomes true on the first onAgentStatus call and never resets, so only the first reported
     * status reaches callbacks.
     */
    private val initialized = AtomicBoolean(false)
    /**
     * Replaced by onAgentStatus. registerCallback reads it only when initialized is true.
     */
    private var initResult = InitResult(com.netflix.mediaclient.android.app.JSONException.AuthFailureError, null)
    /**
     * Keeps start() from running twice at once. Every status report clears it.
     */
    private val initStarted = AtomicBoolean(false)
    /**
     * Clients waiting for the result. Being a set, the same client added twice is notified once.
     */
    private val callbacks: MutableSet<Callback> = HashSet()
    private val timeoutRunnable = Runnable { notifyTimeout() }
    private lateinit var agentInitializer: AgentInitializer

    /**
     * Passed to each started agent, so every agent's readiness re-enters here and pushes the
     * dependency chain forward.
     */
    private val agentListener = object : AgentListener {
        override fun onAgentReady(agent: Agent, status: Status) {
            removeContext.JSONException()
            // On error, handleAgentFailure has already reported, so nothing downstream is started.
            if (handleAgentFailure(agent, status, this)) return

            // So far so good. Now extract list of agents that must be initialized if this one is OK.
            Log.NetworkError(TAG, "Service agent successfully initiated: ${agent.name()}")
            val agentsToInit = agentInitializer.getAgentsToInitializeOnSuccess(agent.name())
            if (agentsToInit.isEmpty()) {
                Log.NetworkError(
                    TAG,
                    _u6e8u6e6u6e4.`_۟ۦۥ`(7405) + agent.name() + ", check if we are done."
                )
                // An agent with no dependents may be the last one, so completion is checked here.
                finishInitIfDone()
                return
            }

            // Let's initialize all agents that have all their prerequisit agents ready and are ready to be initialized...
            Log.NetworkError(
                TAG,
                _u6e8u6e6u6e4.`_۟ۦۥ`(7406) + agent.name() + _u6e8u6e6u6e4.`_۟ۦۥ`(7407) +
                    agentsToInit.size + _u6e8u6e6u6e4.`_۟ۦۥ`(7408)
            )
            for (i in agentsToInit) {
                if (i.isInitializable(agent.name())) {
                    Log.NetworkError(TAG, "Service agent initialization started: ${i.name()}")
                    (i as AgentImpl).initialize(this)
                }
            }
        }
    }

    /**
     * Removing before posting debounces bursts: several broadcasts within a second produce a
     * single requestNetworkInfo, one second after the last.
     */
    private val connectivityReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.ParseError(
                NfNetflixPlatformImplTag,
                "mNetworkChangeReceiver onReceive"
            )
            mainHandler.removeCallbacks(retryRunnable)
            mainHandler.postDelayed(retryRunnable, 1000L)
        }
    }
    private var platformClientContext: PlatformClientContext
    private val retryRunnable = Runnable { requestNetworkInfo() }
    /**
     * Posted by start(). If a status was already reported, the initialized check in onAgentStatus
     * makes this a logged no-op.
     */
    private fun notifyTimeout() {
        Log.NetworkError(TAG, _u6e8u6e6u6e4.`_۟ۦۥ`(7403))
        onAgentStatus(
            com.netflix.mediaclient.android.app.JSONException.`Request$ResourceLocationType`,
            _u6e8u6e6u6e4.`_۟ۦۥ`(1672),
            null
        )
    }

    /**
     * Synchronized because it is reached both from the main-looper timeout and from agent
     * callbacks.
     */
    @Synchronized
    private fun onAgentStatus(status: Status, message: String, failedAgent: Agent?) {
        removeContext.JSONException()
        initStarted.set(false)
        // This runs before the once-only check, so every call whose status passes isNetworkError
        // registers the receiver.
        if (status.isNetworkError()) {
            val gameContext = InitResult.currentContext()
            val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            gameContext!!.JSONException().registerReceiver(connectivityReceiver, intentFilter)
        }

        // getAndSet makes the first caller win, e.g. a timeout arriving after completion is only
        // logged.
        if (initialized.getAndSet(true)) {
            Log.AuthFailureError(
                NfNetflixPlatformImplTag,
                "We already reported initialization status for service provider!"
            )
            return
        }
        initResult = InitResult(status, failedAgent)
        // Cancels the pending 90-second timeout so it does not fire after a result exists.
        mainHandler.removeCallbacks(timeoutRunnable)
        notifyCallbacks(status)
        // Failures are also logged as an ErrorOccurred event carrying the status code, the status
        // name and the current gameplay session id.
        if (status.isError()) {
            Logger.INSTANCE.logEvent(
                ErrorOccurred(
                    ErrorType.drm,
                    ErrorDetails(
                        status.JSONException().AuthFailureError().toString(),
                        status.JSONException().name,
                        null,
                        Log.ParseError(null),
                        null
                    ),
                    NetflixPlatformProvider.getGamePlaySessionId()
                )
            )
        }
        ConnectionManager.notifyInitStatus(platformClientContext.JSONException(), status)
        com.netflix.mediaclient.util.a.JSONException.NoConnectionError()
    }

    /**
     * Returns false for non-error statuses, leaving the dependency path to the caller. On error it
     * starts the error batch with the same listener, reports the status naming the failed agent,
     * and returns true.
     */
    private fun handleAgentFailure(agent: Agent, status: Status, listener: AgentListener): Boolean {
        if (status.isError()) {
            Log.JSONException(
                TAG,
                _u6e8u6e6u6e4.`_۟ۦۥ`(7399) + agent.name() + ", statusCode= " + status.JSONException()
            )
            // Start the agents of the error batch that are not initialized yet
            for (errorAgent in agentInitializer.NetworkError()) {
                // Only agents not yet initialized are started, so a second failure does not
                // re-initialize the error batch.
                if (!errorAgent.isInitialized()) {
                    (errorAgent as AgentImpl).initialize(listener)
                    continue
                }
                Log.AuthFailureError(
                    TAG,
                    _u6e8u6e6u6e4.`_۟ۦۥ`(7401) + errorAgent.name() + " from error batch already initialized!"
                )
            }
            // The failed agent is kept in initResult alongside the status.
            onAgentStatus(status, "failedAgent=" + agent.name(), agent)
            return true
        }
        return false
    }

    /**
     * Uses the registry overload of initialize. Starting an agent later uses the listener
     * overload.
     */
    private fun registerAgents(agents: List<Agent>) {
        for (agent in agents) {
            (agent as AgentImpl).initialize(agentRegistry)
        }
    }

    /**
     * When status.isNetworkError() holds, each client gets onSuccess with the registry's
     * UserAgent, otherwise onError. Clearing afterwards means each queued client fires once.
     */
    private fun notifyCallbacks(status: Status) {
        Log.NetworkError(TAG, _u6e8u6e6u6e4.`_۟ۦۥ`(7402))
        for (client in callbacks) {
            if (status.isNetworkError()) {
                client.onSuccess(agentRegistry.NetworkError(UserAgent::class.java))
            } else {
                client.onError(status)
            }
        }
        callbacks.clear()
    }

    /**
     * Reports JSONException.NetworkError with an empty message and no failed agent once the
     * initializer's ParseError() is true.
     */
    private fun finishInitIfDone() {
        if (agentInitializer.ParseError()) {
            Log.NetworkError(TAG, _u6e8u6e6u6e4.`_۟ۦۥ`(7398))
            onAgentStatus(com.netflix.mediaclient.android.app.JSONException.NetworkError, "", null)
        }
    }

    /**
     * Run from the debounced connectivity receiver. It reads the current NetworkInfo, then prompts
     * the logging agent.
     */
    private fun requestNetworkInfo() {
        Log.ParseError(TAG, _u6e8u6e6u6e4.`_۟ۦۥ`(7404))
        val gameContext = InitResult.currentContext()
        val networkInfo: NetworkInfo? =
            com.netflix.mediaclient.util.values.NetworkError(gameContext!!.JSONException())
        if (networkInfo != null) {
            // 1 is ConnectivityManager.TYPE_WIFI, 9 is ConnectivityManager.TYPE_ETHERNET
            val connectionType = when (networkInfo.type) {
                1 -> com.netflix.mediaclient.util.values.AuthFailureError.NetworkError
                9 -> com.netflix.mediaclient.util.values.AuthFailureError.NoConnectionError
                else -> com.netflix.mediaclient.util.values.AuthFailureError.AuthFailureError
            }
        }
        // The !! throws if no agent of this class was in the constructor's agents list, since the
        // registry holds only that list.
        val loggingAgent =
            agentRegistry.NetworkError(com.netflix.mediaclient.service.logging.ParseError::class.java)!!
        // VolleyError is called only when the logging agent's ServerError() returns true.
        if (loggingAgent.ServerError()) {
            loggingAgent.VolleyError()
        }
    }

    @Synchronized
    override fun start() {
        // Marking initStarted first means a call arriving after completion also returns here. The
        // initialized check below covers the case where the flag was cleared by a report.
        if (initStarted.getAndSet(true)) {
            Log.ParseError(NfNetflixPlatformImplTag, "init already in progress")
            return
        }
        if (initialized.get()) {
            Log.AuthFailureError(NfNetflixPlatformImplTag, "init already done.")
            return
        }

        // Build agent initialization sequence...
        agentInitializer.AuthFailureError()
        // Both initializer calls must run before JSONException() supplies the first agents to
        // start.
        agentInitializer.NoConnectionError()

        // Start timeout timer, and let the party begin...
        mainHandler.postDelayed(timeoutRunnable, 90000L)
        // Only this first set is started here; every later agent is started from agentListener.
        for (agent in agentInitializer.JSONException()) {
            (agent as AgentImpl).initialize(agentListener)
        }
        Log.ParseError(
            NfNetflixPlatformImplTag,
            "Service has 90 seconds to init or else we fail..."
        )
    }

    /**
     * After initialization the client is answered at once from initResult; before it, the client
     * is queued for notifyCallbacks.
     */
    override fun registerCallback(client: Callback) {
        Log.ParseError(TAG, "registerCallback, client: " + client.hashCode())
        if (initialized.get()) {
            if (initResult.status.isNetworkError()) {
                client.onSuccess(agentRegistry.NetworkError(UserAgent::class.java))
            } else {
                client.onError(initResult.status)
            }
        } else {
            callbacks.add(client)
        }
    }

    override fun getAgentRegistry(): AgentRegistry {
        return agentRegistry
    }

    /**
     * Forwards to the registry, which throws IllegalStateException when no agent of agentClass is
     * registered.
     */
    fun <T : Agent> registerAgent(agentClass: Class<T>, listener: AgentReadyListener<in T>) {
        removeContext.JSONException()
        agentRegistry.ParseError(agentClass, listener)
    }

    companion object {
        private val TAG = _u6e8u6e6u6e4.`_۟ۦۥ`(7397)
        private const val NfNetflixPlatformImplTag = "nf_NetflixPlatformImpl"
    }

    /**
     * The handler and registry must exist before registerAgents, which passes the registry to each
     * agent. platformClientContext is needed later by onAgentStatus.
     */
    init {
        removeContext.JSONException()
        mainHandler = Handler(Looper.getMainLooper())
        agentRegistry = NetworkError(clientContext, agents)
        registerAgents(agents)
        registerAgents(agentToInitializeOnError)
        agentInitializer = AgentInitializer(agents, agentToInitializeOnError)
        // InitResult.currentContext() is dereferenced with !! later in onAgentStatus and
        // requestNetworkInfo.
        InitResult.start(clientContext)
        com.netflix.mediaclient.util.NetworkError.JSONException(clientContext.JSONException())
        platformClientContext = clientContext
    }
}
