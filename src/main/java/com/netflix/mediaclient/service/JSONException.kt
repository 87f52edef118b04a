/*
 * Base for agents that initialize once, possibly after other named agents have reported that they
 * are ready, and then notify waiting parties. initialize runs the subclass's TimeoutError through
 * a runner. The subclass must then call onInitComplete with a Status, which posts the init
 * callback and sends every queued listener either onReady or onFailed. Listeners that register
 * after completion are posted at once on the handler. Dependencies report through
 * ParseError(name), which updates dependencyStates, and the shared state is guarded by
 * synchronized members.
 */
package com.netflix.mediaclient.service

import android.content.Context
import android.os.Handler
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.removeContext
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.ArrayList
import java.util.Collections

import unnamed._u6e8u6e6u6e4

/**
 * Simplifies implementation of
 *
 * - linear initialization chain of dependencies
 * - provides implementation for dependency list builder method
 */
abstract class JSONException(
        private val platformContext: PlatformClientContext,
        /**
         * List service names (values returned by serviceAgent.AuthFailureError())
         */
        private val dependencies: List<String>
) : Agent {
    /**
     * Maps each dependency name to whether it has reported as initialized. Entries start false,
     * and duplicate names in the list collapse into one key.
     */
    private var dependencyStates: MutableMap<String, Boolean>
    /**
     * Stays uninitialized until onInitComplete, so the status checks test isInitialized before
     * reading it.
     */
    private lateinit var status: Status

    /**
     * This list is synchronized, and listener registration also holds the agent's lock.
     */
    private val listeners = Collections.synchronizedList(ArrayList<AgentReadyListener<Agent>>())
    private var initCallback: ParseError? = null
    private var initCalled = false

    private var initStartTime = 0L
    /**
     * Handler() with no arguments binds to the looper of the thread that builds the agent, so
     * every callback and listener call runs on that thread.
     */
    val handler = Handler()
    var appContext: Context = platformContext.context
        private set

    protected val packageName = platformContext.context.packageName

    private val isStatusFailed: Boolean
        /**
         * Reads as false until a status has been set, so an agent that is still initializing
         * counts as neither failed nor ready.
         */
        @Synchronized get() = if (::status.isInitialized) status.isError else false

    /*
     * Returns true when every declared dependency has reported itself as initialized.
     */
    private val areAllDependenciesResolved: Boolean
        @Synchronized get() {
            // An agent with no dependencies counts as resolved at once.
            if (dependencies.isEmpty()) {
                Log.debug("nf_agent", "areAllDependenciesResolved:: no dependencies")
                return true
            } else {
                Log.debug("nf_agent", "areAllDependenciesResolved:: " + dependencies.size + " dependencies exist " +
                        dependencyStates.size + " for " + AuthFailureError() + ", hashcode " + hashCode())
                for ((key, initialized) in dependencyStates) {
                    Log.debug("nf_agent", "areAllDependenciesResolved::  Agent " + AuthFailureError() +
                            ": dependency: " + key + ", initialized: " + initialized)
                }
                // Any entry still false makes the result false. With dependencies [a, b] and only
                // a reported, this returns false.
                for (initialized in dependencyStates.values) {
                    if (!initialized) {
                        Log.debug("nf_agent", "areAllDependenciesResolved:: for " + AuthFailureError() + " false")
                        return false
                    }
                }
                Log.debug("nf_agent", "areAllDependenciesResolved:: for " + AuthFailureError() + " true")
                return true
            }
        }

    /**
     * Gives access to the other agents.
     */
    open lateinit var agentProvider: NoConnectionError

    init {
        dependencyStates = dependencies
                .associate { it to false }
                .toMutableMap()
    }

    final override fun JSONException(): List<String> =
            dependencies

    final override fun NetworkError(): Boolean =
            initCalled

    /**
     * Ready is checked before failed. Until either holds, the listener is queued for
     * onInitComplete to notify.
     */
    @Synchronized
    final override fun JSONException(listener: AgentReadyListener<Agent>) {
        if (ServerError()) {
            handler.post { listener.onReady(this) }
        } else if (isStatusFailed) {
            handler.post { listener.onFailed() }
        } else {
            listeners.add(listener)
        }
    }

    @Synchronized
    final override fun ParseError(serviceAgentName: String): Boolean {
        // A name equal to this agent's own name, ignoring case, is refused. The list lookup is
        // case-sensitive, and require throws IllegalArgumentException for any name that is not a
        // dependency.
        val isDependency = !serviceAgentName.equals(AuthFailureError(), ignoreCase = true) &&
                dependencies.contains(serviceAgentName)
        require(isDependency) { "$serviceAgentName is not dependency of service agent: ${this::class.java.simpleName}" }
        dependencyStates[serviceAgentName] = true
        // Reporting the same dependency again just sets true again and returns the current overall
        // result.
        return areAllDependenciesResolved
    }

    @Synchronized
    fun initialize(callback: ParseError?) {
        removeContext.JSONException()
        Log.debug("nf_agent", "Request to init ${this::class.java.simpleName}")
        // A second call does nothing unless that flag is set, in which case it throws.
        if (initCalled) {
            val exp = IllegalStateException("${this::class.java.simpleName} init already called!")
            if (com.netflix.mediaclient.util.NetworkError.AuthFailureError) {
                throw exp
            }
        } else {
            initCalled = true
            initCallback = callback

            com.netflix.mediaclient.android.app.NetworkError().AuthFailureError {
                val tag = _u6e8u6e6u6e4.`_۟ۦۥ`(7377)
                Log.debug(tag, _u6e8u6e6u6e4.`_۟ۦۥ`(7376) + this::class.java.simpleName)
                // The start time is saved so onInitComplete can log how long initialization took.
                initStartTime = System.currentTimeMillis()
                try {
                    // On success the implementation reports completion itself
                    TimeoutError()
                } catch (t: Throwable) {
                    Log.warnThrowable(tag, _u6e8u6e6u6e4.`_۟ۦۥ`(7378) + AuthFailureError(), t)
                    // Any exception from TimeoutError is logged as an error event with this status
                    // and then finishes initialization with it.
                    val status: Status = com.netflix.mediaclient.android.app.StatusTable.start

                    Logger.logEvent(
                            ErrorOccurred(
                                    ErrorType.drm,
                                    ErrorDetails(
                                            status.statusCode.value.toString(),
                                            status.statusCode.name,
                                            null,
                                            Log.stackTraceToString(t),
                                            null
                                    ),
                                    NetflixPlatformProvider.gamePlaySessionId
                            )
                    )

                    // Completing on failure makes sure the callback and queued listeners are still
                    // notified.
                    this.onInitComplete(status)
                }
            }
        }
    }

    final override fun NoConnectionError(): PlatformClientContext =
            platformContext

    /**
     * Looks up the agent registered for that class and takes its repository. It throws if the
     * agent or the repository is null.
     */
    override fun ParseError(): com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository =
            agentProvider.NetworkError(
                    com.netflix.mediaclient.service.d.NoConnectionError::class.java
            )?.ParseError() ?: throw IllegalStateException("Network agent null - GraphQlRepository")

    /**
     * True only after onInitComplete has run with a status that reports success.
     */
    @Synchronized
    final override fun ServerError(): Boolean =
            ::status.isInitialized && status.isSuccess

    /**
     * This method can be called any time and has to be thread safe. Method MUST be called in all implementation of this agent.
     */
    @Synchronized
    fun onInitComplete(res: Status) {
        // Each call replaces the status and posts the init callback again. Queued listeners are
        // notified only once, because the list is cleared below.
        status = res

        val initTime = System.currentTimeMillis() - initStartTime
        Log.debug("nf_agent", "${this::class.java.simpleName} InitComplete errorCode=${status.statusCode.value} took=$initTime")

        initCallback?.let {
            handler.post {
                it.NetworkError(this, res)
            }
        }

        // At this point the status must be either success or failure, otherwise
        // IllegalArgumentException is thrown and the remaining listeners are not notified.
        for (listener in listeners) {
            when {
                ServerError() -> handler.post {
                    listener.onReady(this)
                }
                isStatusFailed -> handler.post {
                    listener.onFailed()
                }
                else -> throw IllegalArgumentException("Invalid state!")
            }
        }
        // After clearing, later registrations take the immediate post path in
        // JSONException(listener).
        listeners.clear()
    }

    /**
     * Subclasses do their init work here and must report through onInitComplete. Anything thrown
     * is caught in initialize and turned into a failed completion.
     */
    @Throws(KeyManagementException::class, KeyStoreException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class, org.json.JSONException::class)
    protected abstract fun TimeoutError()

    companion object

}
