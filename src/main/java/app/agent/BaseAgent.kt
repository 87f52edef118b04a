/*
 * Base for agents that start on their own coroutine scope and report a status to listeners. A
 * starter calls start2 once with a status listener, and a coroutine then runs the subclass's
 * initialize. If initialize throws, the error is logged, left as a breadcrumb, sent as an
 * analytics event and turned into a failed status; otherwise start2 sets no status itself.
 * updateStatus passes every status to the start listener. When a status is a success or an error,
 * it also drains the queued ready listeners onto the main dispatcher. Dependencies are tracked by
 * name in a map that starts all false and is marked as they resolve.
 */
package app.agent

import android.content.Context
import app.config.Breadcrumbs
import app.config.BreadcrumbsFactory
import app.lifecycle.ErrorCodes2
import app.volley.GraphQLServiceLocator
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException

abstract class BaseAgent @JvmOverloads constructor(
    final override val clientContext: PlatformClientContext,
    final override val dependencies: List<String>,
    override val coroutineContext: CoroutineContext = Dispatchers.Default,
) : Agent, CoroutineScope {

    protected val breadcrumbs: Breadcrumbs = BreadcrumbsFactory.create()
    open lateinit var environment: AgentEnvironment
    /**
     * Holds one entry per dependency name, false until addDependencyResolved marks it. Duplicate
     * names in dependencies collapse to one key, so the two sizes logged later can differ.
     */
    private val dependencyStates: MutableMap<String, Boolean>
    /**
     * Stays null until the first updateStatus, so isReady and isFailed both read false before
     * then.
     */
    private var status: Status? = null
    private var initCalled = false
    private var handler: AgentStatusListener? = null
    val context: Context = clientContext.d()
    /**
     * Set when the start coroutine begins, and subtracted in updateStatus to log how long the
     * agent took to reach a status. It is still zero before start, so a status reported before
     * then logs the whole epoch time.
     */
    private var statusTimeMillis: Long = 0
    /**
     * Holds listeners added before a success or error status. Access goes through this list's own
     * lock, nested inside the instance lock.
     */
    val pendingListeners = ArrayList<AgentReadyListener<Agent>>()
    private val packageName = context.packageName
    val isMandatory = true

    init {
        dependencyStates =
            dependencies.associateWith { false }.toMutableMap()
    }

    final override val isReady: Boolean
        @Synchronized get() = status?.isSuccess == true

    val isFailed: Boolean
        @Synchronized get() = status?.isError == true

    final override val isInitCalled: Boolean
        get() = initCalled

    /**
     * Stores the new status, then notifies the start handler and every pending listener.
     */
    @Synchronized
    fun updateStatus(status: Status) {
        this.status = status
        val statusTime = System.currentTimeMillis() - statusTimeMillis

        // A negative status code value is handled as a failure: it is logged as an error and left
        // as a breadcrumb.
        if (status.statusCode.value < 0) {
            val message = EncodedStrings.decode("")
                .plus(agentName)
                .plus(EncodedStrings.decode(""))
                .plus(status.statusCode.name)

            Log.error(EncodedStrings.decode(""), message)
            breadcrumbs.leaveBreadcrumb(message)
        }

        Log.debug(
            EncodedStrings.decode(""),
            agentName
                .plus(EncodedStrings.decode(""))
                .plus(status.statusCode.value)
                .plus(EncodedStrings.decode(""))
                .plus(statusTime),
        )

        // The start listener gets every status, not only the first. The call is launched on the
        // main dispatcher, so it runs later, outside this lock.
        handler?.let { listener ->
            launch(Dispatchers.Main) {
                listener.onAgentStatus(
                    agent = this@BaseAgent,
                    status = status,
                )
            }
        }

        synchronized(pendingListeners) {
            pendingListeners.forEach { listener ->
                when {
                    // The status was just assigned above; the nested synchronized getters re-enter
                    // the instance lock this method already holds.
                    isReady -> {
                        launch(Dispatchers.Main) {
                            notifyReadyAltCoroutine(listener, this@BaseAgent)
                        }
                    }

                    isFailed -> {
                        launch(Dispatchers.Main) {
                            notifyFailedAltCoroutine(listener)
                        }
                    }

                    else -> {
                        // A status that is neither a success nor an error with listeners pending
                        // throws here. This happens after the start handler was scheduled and
                        // before the clear, so the listeners stay queued.
                        throw IllegalArgumentException(
                            EncodedStrings.decode(""),
                        )
                    }
                }
            }

            // Cleared only after every listener was scheduled, so each queued listener is notified
            // once.
            pendingListeners.clear()
        }
    }

    /**
     * A listener added after a success or error is notified at once on the main dispatcher;
     * otherwise it waits for updateStatus. The instance lock keeps a status change from falling
     * between the check and the add.
     */
    @Synchronized
    final override fun addListener(listener: AgentReadyListener<Agent>) {
        when {
            isReady -> {
                launch(Dispatchers.Main) {
                    notifyReadyCoroutine(listener, this@BaseAgent)
                }
            }

            isFailed -> {
                launch(Dispatchers.Main) {
                    notifyFailedCoroutine(listener)
                }
            }

            else -> {
                synchronized(pendingListeners) {
                    pendingListeners.add(listener)
                }
            }
        }
    }

    /**
     * A name that isDependency rejects, including this agent's own name, fails require with
     * IllegalArgumentException. For example, with dependencies A and B, resolving A returns false
     * and then resolving B returns true.
     */
    @Synchronized
    final override fun addDependencyResolved(agentName: String): Boolean {
        require(isDependency(agentName)) {
            agentName.plus(EncodedStrings.decode("")).plus(this.agentName)
        }

        dependencyStates[agentName] = true
        return areAllDependenciesResolved()
    }

    @Synchronized
    fun areAllDependenciesResolved(): Boolean {
        // An agent with no dependencies counts as resolved at once.
        if (dependencies.isEmpty()) {
            Log.debug(
                EncodedStrings.decode(""),
                EncodedStrings.decode(""),
            )
            return true
        }

        val dependenciesMessage = EncodedStrings.decode("")
            .plus(dependencies.size)
            .plus(EncodedStrings.decode(""))
            .plus(dependencyStates.size)
            .plus(EncodedStrings.decode(""))
            .plus(this.agentName)
            .plus(EncodedStrings.decode(""))
            .plus(hashCode())

        Log.debug(EncodedStrings.decode(""), dependenciesMessage)

        dependencyStates.forEach { (key, value) ->
            val entryMessage = EncodedStrings.decode("")
                .plus(this.agentName)
                .plus(EncodedStrings.decode(""))
                .plus(key)
                .plus(EncodedStrings.decode(""))
                .plus(value)

            Log.debug(EncodedStrings.decode(""), entryMessage)
        }

        // Only true when every tracked dependency has been marked.
        val allResolved = dependencyStates.values.all { it }

        if (!allResolved) {
            val message = EncodedStrings.decode("")
                .plus(this.agentName)
                .plus(EncodedStrings.decode(""))

            Log.debug(EncodedStrings.decode(""), message)
        } else {
            val message = EncodedStrings.decode("")
                .plus(this.agentName)
                .plus(EncodedStrings.decode(""))

            Log.debug(EncodedStrings.decode(""), message)
        }

        return allResolved
    }

    @Synchronized
    fun start2(handler: AgentStatusListener) {
        val debugMessage = EncodedStrings.decode("")
            .plus(this.agentName)

        Log.debug(EncodedStrings.decode(""), debugMessage)

        // initCalled is never reset, so an agent can be started at most once, even after a failed
        // start.
        if (initCalled) {
            throw IllegalStateException(
                this.agentName
                    .plus(EncodedStrings.decode("")),
            )
        }

        initCalled = true
        this.handler = handler

        // Runs on the scope's coroutineContext, which is Dispatchers.Default unless the
        // constructor was given another.
        launch {
            val startMessage = AgentStartAction.startPrefix
                .plus(agentName)

            Log.debug(AgentStartAction.logTag, startMessage)
            statusTimeMillis = System.currentTimeMillis()

            // Catches Throwable, so Errors from initialize are reported as a failure too.
            try {
                initialize()
            } catch (exception: Throwable) {
                val failureMessage = AgentStartAction.failurePrefix
                    .plus(agentName)
                val errorMessage = failureMessage
                    .plus(AgentStartAction.breadcrumbSeparator)
                    .plus(exception.message)

                breadcrumbs.leaveBreadcrumb(errorMessage)
                breadcrumbs.logHandledException(exception)
                Log.errorThrowable(AgentStartAction.logTag, failureMessage, exception)

                // Every initialize failure is reported as AGENT_FAILED with ErrorType.drm,
                // whatever the exception type, and the stack trace is attached.
                val errorStatus = ErrorCodes2.AGENT_FAILED
                Logger.logEvent(
                    ErrorOccurred(
                        null,
                        ErrorType.drm,
                        ErrorDetails(
                            failureMessage,
                            errorStatus.statusCode.name,
                            null,
                            Log.stackTraceToString(exception),
                            null,
                        ),
                        NetflixPlatformProvider.gamePlaySessionId,
                    ),
                )
                updateStatus(errorStatus)
            }
        }
    }

    @Throws(
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        JSONException::class,
    )
    abstract fun initialize()

    /**
     * Needs environment to be set and to be an AgentManager holding a GraphQLServiceLocator agent.
     * Otherwise this throws UninitializedPropertyAccessException, ClassCastException or
     * IllegalStateException.
     */
    open fun getGraphQLRepository(): GraphQLRepository {
        val locator = (environment as AgentManager).findAgent(
            locatorClass = GraphQLServiceLocator::class.java,
        ) as GraphQLServiceLocator? ?: throw IllegalStateException(
            EncodedStrings.decode(""),
        )

        return locator.getGraphQLRepository()
    }

    /**
     * The check against this agent's own name ignores case, but membership is an exact match. For
     * example, with dependencies ["Foo"], "foo" returns false.
     */
    fun isDependency(dependencyName: String?): Boolean {
        if (dependencyName == null) {
            return false
        }

        if (dependencyName.equals(agentName, ignoreCase = true)) {
            return false
        }

        return dependencies.any { it == dependencyName }
    }

}
