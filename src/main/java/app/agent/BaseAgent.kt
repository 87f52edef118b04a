package app.agent

import android.content.Context
import app.config.BacktraceReporter
import app.config.Breadcrumbs
import app.config.BreadcrumbsFactory
import app.lifecycle.ErrorCodes2
import app.volley.GraphQLServiceLocator
import app.volley.VolleyNetworkAgent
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
    lateinit var environment: AgentEnvironment
    private val dependencyStates: MutableMap<String, Boolean>
    private var status: Status? = null
    private var initCalled = false
    private var handler: AgentStatusListener? = null
    val context: Context = clientContext.d()
    private var statusTimeMillis: Long = 0
    private val pendingListeners = ArrayList<AgentReadyListener>()
    private val packageName = context.packageName
    val isMandatory = true

    init {
        dependencyStates =
            dependencies.associateWith { false }.toMutableMap()
    }

    final override val isReady: Boolean
        @Synchronized get() = status?.d() == true

    val isFailed: Boolean
        @Synchronized get() = status?.c() == true

    final override val isInitCalled: Boolean
        get() = initCalled

    /**
     * Stores the new status, then notifies the start handler and every pending listener.
     */
    @Synchronized
    fun updateStatus(status: Status) {
        this.status = status
        val statusTime = System.currentTimeMillis() - statusTimeMillis

        if (status.b().a < 0) {
            val message = EncodedStrings.decode("")
                .plus(agentName)
                .plus(EncodedStrings.decode(""))
                .plus(status.b().name)

            Log.c(EncodedStrings.decode(""), message)
            (breadcrumbs as BacktraceReporter).leaveBreadcrumb(message)
        }

        Log.a(
            EncodedStrings.decode(""),
            agentName
                .plus(EncodedStrings.decode(""))
                .plus(status.b().a)
                .plus(EncodedStrings.decode(""))
                .plus(statusTime),
        )

        handler?.let { listener ->
            launch(Dispatchers.Main) {
                listener.onStatusChanged(
                    agent = this@BaseAgent,
                    status = status,
                )
            }
        }

        synchronized(pendingListeners) {
            pendingListeners.forEach { listener ->
                when {
                    isReady -> {
                        launch(
                            context = Dispatchers.Main,
                            block = NotifyReadyAltCoroutine(
                                listener = listener,
                                agent = this@BaseAgent,
                            ),
                        )
                    }

                    isFailed -> {
                        launch(
                            context = Dispatchers.Main,
                            block = NotifyFailedAltCoroutine(
                                listener = listener,
                            ),
                        )
                    }

                    else -> {
                        throw IllegalArgumentException(
                            EncodedStrings.decode(""),
                        )
                    }
                }
            }

            pendingListeners.clear()
        }
    }

    final override fun addListener(listener: AgentReadyListener) {
        when {
            isReady -> {
                launch(
                    context = Dispatchers.Main,
                    block = NotifyReadyCoroutine(
                        listener = listener,
                        agent = this,
                    ),
                )
            }

            isFailed -> {
                launch(
                    context = Dispatchers.Main,
                    block = NotifyFailedCoroutine(
                        listener = listener,
                    ),
                )
            }

            else -> {
                launch(
                    context = Dispatchers.Default,
                    block = RegisterListenerCoroutine(
                        agent = this,
                        listener = listener,
                    ),
                )
            }
        }
    }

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
        if (dependencies.isEmpty()) {
            Log.a(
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

        Log.a(EncodedStrings.decode(""), dependenciesMessage)

        dependencyStates.forEach { (key, value) ->
            val entryMessage = EncodedStrings.decode("")
                .plus(this.agentName)
                .plus(EncodedStrings.decode(""))
                .plus(key)
                .plus(EncodedStrings.decode(""))
                .plus(value)

            Log.a(EncodedStrings.decode(""), entryMessage)
        }

        val allResolved = dependencyStates.values.all { it }

        if (!allResolved) {
            val message = EncodedStrings.decode("")
                .plus(this.agentName)
                .plus(EncodedStrings.decode(""))

            Log.a(EncodedStrings.decode(""), message)
        } else {
            val message = EncodedStrings.decode("")
                .plus(this.agentName)
                .plus(EncodedStrings.decode(""))

            Log.a(EncodedStrings.decode(""), message)
        }

        return allResolved
    }

    @Synchronized
    fun start2(handler: AgentStatusListener) {
        val debugMessage = EncodedStrings.decode("")
            .plus(this.agentName)

        Log.a(EncodedStrings.decode(""), debugMessage)

        if (initCalled) {
            throw IllegalStateException(
                this.agentName
                    .plus(EncodedStrings.decode("")),
            )
        }

        initCalled = true
        this.handler = handler

        launch {
            val startMessage = AgentStartAction.startPrefix
                .plus(agentName)

            Log.a(AgentStartAction.logTag, startMessage)
            statusTimeMillis = System.currentTimeMillis()

            try {
                initialize()
            } catch (exception: Throwable) {
                val failureMessage = AgentStartAction.failurePrefix
                    .plus(agentName)
                val errorMessage = failureMessage
                    .plus(AgentStartAction.breadcrumbSeparator)
                    .plus(exception.message)

                (breadcrumbs as BacktraceReporter).leaveBreadcrumb(errorMessage = errorMessage)
                (breadcrumbs as BacktraceReporter).logHandledException(exception)
                Log.a(AgentStartAction.logTag, exception, failureMessage)

                val errorStatus = ErrorCodes2.agentStartFailed
                Logger.logEvent(
                    ErrorOccurred(
                        null,
                        ErrorType.drm,
                        ErrorDetails(
                            failureMessage,
                            errorStatus.errorCode.name,
                            null,
                            Log.a(exception),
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

    open fun getGraphQLRepository(): GraphQLRepository {
        val locator = (environment as AgentManager).findAgent(
            locatorClass = GraphQLServiceLocator::class.java,
        ) as GraphQLServiceLocator? ?: throw IllegalStateException(
            EncodedStrings.decode(""),
        )

        return (locator as VolleyNetworkAgent).graphQLRepository
    }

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
