/*
 * Builds and owns the Volley request queue that carries MSL and HTTPS data requests, plus a
 * GraphQL repository whose calls go back through this agent. initialize must run first. It sets
 * download throttling from a stored plan preference, builds the GraphQL client and registers the
 * flusher on the ComponentKey agent. It then starts the queue's dispatchers and only after that
 * publishes requestQueue. dispatchRequest wires each request with the agents it works with and
 * adds it to the queue. MSL requests that arrive before the ComponentKey agent is ready are parked
 * in pendingRequests and replayed by PendingRequestFlusher.
 */
package app.volley

import android.os.Handler
import android.os.Looper
import app.agent.AgentManager
import app.agent.BaseAgent
import app.config5.ApiUrlBuilder
import app.context3.ComponentKey
import app.context3.MslDrmAgent
import app.context3.ServerUrlBuilder
import app.eventlog.AgentProvider
import app.lifecycle.ErrorCodes2
import app.network.NetworkConfig
import app.network.VolleyHttpEngine
import com.apollographql.apollo3.network.http.HttpEngine
import app.plan.StringDecoder
import com.netflix.android.volley.CacheDispatcher
import com.netflix.android.volley.DefaultRetryPolicy
import com.netflix.android.volley.ExecutorDelivery
import com.netflix.android.volley.RequestQueue
import com.netflix.android.volley.toolbox.BasicNetwork
import com.netflix.android.volley.toolbox.ControlledInputStream
import com.netflix.android.volley.toolbox.NoCache
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.volley.HttpsVolleyRequest
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLRepositoryImpl
import com.netflix.nfgsdk.internal.graphql.impl.d.ApolloClientProvider
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import network.dispatch.DispatchSettings
import network.dispatch.DispatchSettingsProvider
import network.dispatch.NetworkDispatcherFactoryImpl
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.Collections
import java.util.concurrent.TimeUnit

class VolleyNetworkAgent(
    clientContext: PlatformClientContext,
    agents: List<String>,
    settings: DispatchSettingsProvider
) : BaseAgent(clientContext, agents), GraphQLServiceLocator {

    companion object {
        @JvmField
        var flowState: Int = 9828

        @JvmField
        var decodeKey: CharArray? = null;

        // Builds the 32767-entry key table once, then XORs each char with it.
        @JvmStatic
        fun decodeString(str: String): String {
            // Uses the same scheme as DeepLinkHandler.decodeString but adds 41 in place of 69, so
            // the first entry is (3 + 3 + 41) % 63 = 47. The table is built once into decodeKey
            // and reused after that.
            var local = decodeKey
            if (local == null) {
                local = CharArray(Short.MAX_VALUE.toInt())
                decodeKey = local
                var value = 3
                var i = 0
                while (i < Short.MAX_VALUE.toInt()) {
                    value = (value + (value xor i) + 41) % 63
                    local[i] = value.toChar()
                    i++
                }
            }
            val out = CharArray(str.length)
            val inChars = str.toCharArray()
            var i = 0
            while (i < str.length) {
                // out starts zero-filled, so each char is the input char XOR its key entry.
                // Strings over 32767 chars would run past the table and throw.
                out[i] = (out[i].code + (inChars[i].code xor local[i].code)).toChar()
                i++
            }
            return String(out)
        }

        private fun formatRequestLog(request: NetflixDataRequest): String = request.toString()
    }

    override val agentName: String = decodeString("")

    var requestQueue: RequestQueue? = null
    var graphQLClient: GraphQLRepository? = null
    val settings: DispatchSettings = settings
    /**
     * Handed to every HTTPS request through handleResult in dispatchRequest.
     */
    @JvmField val clientFactory: ApiUrlBuilder = ApiUrlBuilder(clientContext)

    /**
     * Registered on the ComponentKey agent in initialize, it drains pendingRequests when that
     * agent reports ready.
     */
    val readyListener = PendingRequestFlusher(this)
    /**
     * Holds MSL requests that were refused while the ComponentKey agent was not ready. It is a
     * synchronized list because dispatchRequest adds to it under this agent's lock, while
     * PendingRequestFlusher copies and clears it under the list's lock.
     */
    val pendingRequests: MutableList<MSLVolleyRequest<*>> =
        Collections.synchronizedList(ArrayList())

    /**
     * Used as the HTTPS retry-policy timeout. Because it is 10000, the 2500 fallback for
     * non-positive values in dispatchRequest does not apply.
     */
    val timeoutMs: Int = 10000

    @Throws(
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class
    )
    override fun initialize() {
        Log.debug(decodeString(""), decodeString(""))
        Log.debug(decodeString(""), decodeString(""))
        BasicNetwork.c = true

        val ctx = context
        val planKey = decodeString("")
        // A missing preference reads as 0. The stored int is looked up in StringDecoder, that
        // match's key is looked up again, and the cap of the second match becomes the throttle
        // value, with -1 meaning no throttle.
        val planPreference = AppPreferences.getInt(ctx, planKey, 0)
        val planResolver = StringDecoder
        val planId = planResolver.findByKey(planResolver.findByKey(planPreference).key).cap
        Log.debug(
            decodeString(""),
            decodeString("") + planId
        )

        if (planId != -1L) {
            // For example, a cap of 8000 gives maxKbps 1000 and maxBytesPerWindow 1000 * 25 / 1000
            // = 25; integer division drops any remainder.
            ControlledInputStream.maxKbps = planId / 8L
            ControlledInputStream.maxBytesPerWindow = ControlledInputStream.maxKbps * 25L / TimeUnit.SECONDS.toMillis(1L)
        } else {
            ControlledInputStream.maxKbps = -1L
        }

        // The GraphQL client sends its requests through this agent (VolleyHttpEngine) to the endpoint
        // the URL builder gives.
        val endpoint = ServerUrlBuilder(this).buildUrl().toString()
        val repository = ApolloClientProvider(object : com.netflix.nfgsdk.internal.graphql.a.e.JSONException {
            // The client gets no dispatcher and no automatic persisted queries; only the server
            // URL and the engine are supplied here.
            override fun getDispatcher(): CoroutineDispatcher? = null
            override fun getServerUrl(): String = endpoint
            override fun getHttpEngine(): HttpEngine = VolleyHttpEngine(this@VolleyNetworkAgent)
            override fun isAutoPersistedQueries(): Boolean = false
        })
        // getGraphQLRepository fails until this assignment has run.
        graphQLClient = GraphQLRepositoryImpl(repository, Observable.never())

        // The ComponentKey agent must be registered, or !! throws. dispatchRequest also casts it
        // to BaseAgent and MslDrmAgent, so the same object has to be all three.
        val componentKey = (environment as AgentManager)
            .findAgent(ComponentKey::class.java)!! as ComponentKey

        (componentKey as BaseAgent).addListener(readyListener)
        Log.debug(decodeString(""), decodeString(""))

        // With NoCache the cache dispatcher has nothing stored to serve, so responses come from
        // NetworkTransport.
        val cache = NoCache()
        val network = NetworkTransport(
            context,
            NetworkConfig(context, settings as DispatchSettingsProvider)
        )
        val context = (settings as DispatchSettingsProvider).context

        // Responses are delivered on the main looper's thread through ExecutorDelivery.
        val queue = RequestQueue(
            cache,
            network,
            ExecutorDelivery(Handler(Looper.getMainLooper())),
            NetworkDispatcherFactoryImpl()
        )

        // Stop any dispatchers that are still running before starting new ones
        val runningCacheDispatcher = queue.cacheDispatcher
        // A queue fresh from its constructor may have no cache dispatcher, which is why this is
        // null-checked. Null network dispatcher slots are skipped by the safe call below.
        if (runningCacheDispatcher != null) {
            runningCacheDispatcher.e = true
            runningCacheDispatcher.interrupt()
        }
        var stopIndex = 0
        while (true) {
            val dispatchers = queue.networkDispatchers
            if (stopIndex >= dispatchers.size) {
                break
            }
            dispatchers[stopIndex]?.a()
            stopIndex++
            if ((flowState xor 0x2664) != 0) {
                while (true) {
                    val current = flowState
                    val shifted = current + 78
                    if (shifted != 85) {
                        if (shifted == 208) {
                            flowState = current * 704
                            break
                        }
                        if (shifted != 366) {
                            if (shifted != 522) {
                                continue
                            }
                        } else {
                            flowState = (current * 8 shr 26) * 26
                        }
                        flowState *= 117
                    }
                    flowState = (flowState xor 0x55b) shr 43
                }
            }
        }

        // Start the cache dispatcher and one network dispatcher per slot
        val cacheDispatcher = CacheDispatcher(queue.cacheQueue, queue.networkQueue, queue.cache, queue.responseDelivery)
        // The cache dispatcher starts first, then one network dispatcher for each slot in
        // networkDispatchers. The slot count fixed by the queue sets how many network dispatchers
        // run.
        queue.cacheDispatcher = cacheDispatcher
        cacheDispatcher.start()
        val threadPrefix = if (queue.tag != null) queue.tag.toString() else ""
        var index = 0
        while (index < queue.networkDispatchers.size) {
            // Each dispatcher gets the shared network queue, network, cache and delivery, plus the
            // queue tag followed by its slot number. For example, tag Q and slot 2 give Q2.
            val dispatcher = queue.dispatcherFactory.a(queue.networkQueue, queue.network, queue.cache, queue.responseDelivery, threadPrefix + index)
            queue.networkDispatchers[index] = dispatcher
            dispatcher.start()
            index++
            if ((flowState xor 0x2664) != 0) {
                while (flowState + 130 != 83) {
                }
                while (true) {
                    flowState = flowState * 49 xor 0x1517
                }
            }
        }
        // requestQueue is published only after all dispatchers have started. A dispatchRequest
        // made before that point reaches requestQueue!! and throws.
        requestQueue = queue

        Log.debug(decodeString(""), decodeString(""))
        updateStatus(ErrorCodes2.UNKNOWN)
    }

    override fun getGraphQLRepository(): GraphQLRepository =
        checkNotNull(graphQLClient) { decodeString("") }

    @Synchronized
    fun dispatchRequest(request: NetflixDataRequest?): Boolean {
        if (request == null) {
            Log.warn(decodeString(""), decodeString(""))
            return false
        }

        when (request) {
            is MSLVolleyRequest<*> -> {
                val componentKey = (environment as AgentManager)
                    .findAgent(ComponentKey::class.java)!! as ComponentKey
                // If the component key is not ready, the request is parked and false is returned.
                // PendingRequestFlusher later passes it to dispatchRequest again, or clears the
                // list on failure.
                if (!(componentKey as BaseAgent).isReady) {
                    Log.warn(decodeString(""), decodeString(""))
                    pendingRequests.add(request)
                    return false
                }

                val requestLog = decodeString("") + formatRequestLog(request) + decodeString("")
                Log.debug(decodeString(""), requestLog)

                val batchRequest = request as? NetflixApolloMslVolleyRequest
                // Only the NetflixApolloMslVolleyRequest subclass is checked for the tag header.
                // An exception while reading headers counts as no tag.
                val playInstanceTag = batchRequest?.let {
                    try {
                        it.getHeaders()[decodeString("")]
                    } catch (e: Exception) {
                        null
                    }
                }

                // A request whose non-empty tag fails MslDrmAgent.isCached is neither queued nor
                // parked, so the caller only sees false.
                if (!playInstanceTag.isNullOrEmpty()) {
                    if (!(componentKey as MslDrmAgent).isCached(playInstanceTag)) {
                        // drop the request when the tag is unknown to the MSL agent
                        return false
                    }
                }

                val agent = componentKey as MslDrmAgent
                // On a failed MSL store lookup the request is not set up and not queued
                run configure@{
                    try {
                        request.mslStore = agent.session
                    } catch (e: Throwable) {
                        Log.logExceptionFormat(
                            decodeString(""),
                            e,
                            decodeString("")
                        )
                        return false
                    }

                    // All collaborators come from the MSL agent or its environment.
                    // buildRequestHeaders runs after they are assigned and before getHeaders is
                    // read below.
                    request.deviceAuthAgent = agent.deviceAuthAgent
                    // GraphQLServiceLocator must be registered in the agent's environment, or !!
                    // throws here.
                    request.dataStore = (agent.environment as AgentManager)
                        .findAgent(GraphQLServiceLocator::class.java)!! as GraphQLServiceLocator
                    request.onUserReady()
                    request.clientConfig = agent.commonAgent
                    request.userAgent = agent.userAgent
                    request.errorMapper = agent
                    request.context = agent.context
                    request.buildRequestHeaders()
                    request.handler = agent.mainHandler

                    val networkAgent = (agent.environment as AgentManager)
                        .findAgent(GraphQLServiceLocator::class.java)!! as GraphQLServiceLocator
                    val timeoutMs = (networkAgent as VolleyNetworkAgent).timeoutMs

                    val tagLogPrefix = decodeString("")
                    if (request is NetflixApolloMslVolleyRequest) {
                        try {
                            val headers = request.getHeaders()
                            val playInstanceTagHeader = headers.get(decodeString(""))
                            Log.debug(decodeString(""), tagLogPrefix + playInstanceTagHeader)

                            if (!ConnectivityUtils.isNullOrEmpty(playInstanceTagHeader)) {
                                val registry = agent.userAgent.getMSLUserCredentialRegistry(playInstanceTagHeader)
                                request.userCredentialRegistry = registry
                                val shortTagKey = decodeString("")
                                // The tag is also stored under a second header, cut to at most 5
                                // chars: abcdefgh becomes abcde, and abc stays abc.
                                headers.put(
                                    shortTagKey,
                                    playInstanceTagHeader!!.substring(0, minOf(playInstanceTagHeader.length, 5))
                                )
                            }
                        } catch (e: Exception) {
                            // If the exception came before the registry was assigned, the check
                            // below falls back to the default registry.
                            Log.error(decodeString(""), decodeString(""))
                        }
                    }

                    // A registry taken from the tag header is kept; otherwise the user agent's
                    // default MSL registry is used.
                    if (request.userCredentialRegistry == null) {
                        request.userCredentialRegistry = agent.userAgent.getMSLUserCredentialRegistry()
                    } else {
                        Log.debug(
                            decodeString(""),
                            decodeString("") + agent.agentName + decodeString("") + request.userCredentialRegistry
                        )
                    }
                }

                // Reached only when the configure block did not return early.
                requestQueue!!.add(request)
                return true
            }
            is HttpsVolleyRequest<*> -> {
                val requestLog = decodeString("") + formatRequestLog(request) + decodeString("")
                Log.debug(decodeString(""), requestLog)

                // These lookups may return null and are assigned as they are, while the MSL path
                // requires its agents.
                val deviceAuthAgent = (environment as AgentManager)
                    .findAgent(DeviceAuthAgent::class.java) as DeviceAuthAgent?
                val agent = (environment as AgentManager)
                    .findAgent(AgentProvider::class.java) as AgentProvider?
                val userAgent = (environment as AgentManager)
                    .findAgent(UserAgent::class.java) as UserAgent?

                val timeout = timeoutMs
                Log.debug(
                    decodeString(""),
                    decodeString("") + timeout + decodeString("")
                )
                // With timeoutMs at 10000, the policy gets 10000 and 1.0f. A zero or negative
                // timeout would fall back to 2500.
                request.l = DefaultRetryPolicy(
                    if (timeout <= 0) 2500 else timeout,
                    1.0f // CHECKSTYLE IGNORE MagicNumber FOR 1 LINES
                )

                request.deviceAuthAgent = deviceAuthAgent
                request.dataAgent = agent
                request.userAgent = userAgent
                // The URL builder is passed only after the three agents are assigned, and the
                // request is queued right after.
                request.handleResult(clientFactory)

                requestQueue!!.add(request)
                return true
            }
        }

        // Reached for any request type other than MSLVolleyRequest and HttpsVolleyRequest; the
        // message ends with the class's simple name.
        throw IllegalStateException(decodeString("") + request.javaClass.simpleName)
    }
}
