/*
 * Sends every data request to one shared Volley queue, choosing the path by the request's runtime
 * type. MSL requests go through the MSL agent, while HTTPS requests get a 10000 ms timeout plus
 * device-auth, logging and endpoint helpers. TimeoutError() must run first, since it builds
 * requestQueue and graphQlAgent; before then, JSONException(request) and ParseError() throw. MSL
 * requests that arrive while the MSL agent is not ready are held in pendingRequests. They are
 * replayed by readyListener, which TimeoutError() registers with that agent, or dropped if the
 * agent fails.
 */
package com.netflix.mediaclient.service.d

import android.content.Context

import com.netflix.android.volley.eventAdded
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.ServerError
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.webclient.volley.HttpsVolleyRequest
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.mediaclient.util.ConnectivityUtils as addContext
import com.netflix.mediaclient.util.init
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest

import io.reactivex.Observable
import io.reactivex.Observer

import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.ArrayList
import java.util.Collections

import unnamed._u6e8u6e6u6e4

/**
 * An entity that has the primary responsibility of creating and sending requests to the service.
 * Requests can be sent via different implementations depending on request type.
 * There are two major implementations known currently:
 * <ol>
 *     <li>sending requests over the MSL transport.</li>
 *     <li>sending requests via a direct HTTPS connection.</li>
 * </ol>
 */
class JSONException(
    context: PlatformClientContext,
    plugins: List<String>,
    private val netConfig: com.netflix.mediaclient.net.JSONException
) : com.netflix.mediaclient.service.JSONException(context, plugins), NoConnectionError {
    /**
     * Built once from the platform context and shared in three places: it is attached to every
     * HTTPS request, returned by Request$ResourceLocationType(), and its JSONException() value, as
     * a string, is the address handed to the GraphQL service in TimeoutError().
     */
    private val apiEndpointRegistry = com.netflix.mediaclient.service.deviceauth.NetworkError(context)
    /**
     * Stays null until TimeoutError() builds it; ParseError() throws rather than returning null.
     */
    private var graphQlAgent: com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository?
    private var requestQueue: eventAdded? = null
    /**
     * Holds MSL requests refused while the MSL agent was not ready. It is a synchronized list, so
     * additions from the submit method and the clearing in onFailed go through the same lock.
     */
    private val pendingRequests: MutableList<MSLVolleyRequest<*>> =
        Collections.synchronizedList(ArrayList<MSLVolleyRequest<*>>())

    // Replays the MSL requests saved while the MSL agent was not ready.
    private val readyListener: AgentReadyListener<com.netflix.mediaclient.service.Agent> =
        object : AgentReadyListener<com.netflix.mediaclient.service.Agent> {
            // Each saved request goes back through JSONException(request), so it is checked
            // against the profile GUID rule again before being queued.
            override fun onReady(agent: com.netflix.mediaclient.service.Agent) {
                val saved = synchronized(pendingRequests) {
                    val copy = ArrayList<MSLVolleyRequest<*>>(pendingRequests)
                    pendingRequests.clear()
                    copy
                }
                saved.forEach {
                    this@JSONException.JSONException(it as NetflixDataRequest)
                }
            }

            // The saved requests are discarded without ever being sent.
            override fun onFailed() {
                synchronized(pendingRequests) {
                    pendingRequests.clear()
                }
            }
        }

    init {
        graphQlAgent = null
    }

    override fun AuthFailureError(): String {
        return _u6e8u6e6u6e4.`_۟ۦۥ`(263)
    }

    /**
     * Returns true only when the request was handed to requestQueue. It returns false for null,
     * for an MSL request saved for later, and for one whose profile GUID the MSL agent rejects.
     * Any other NetflixDataRequest subtype throws IllegalStateException. Synchronized so that
     * concurrent callers and replays from readyListener do not interleave.
     */
    @Synchronized
    override fun JSONException(request: NetflixDataRequest?): Boolean {
        when (request) {
            null -> {
                Log.warn("nf_networkAgent", "Request is null!")
            }
            is MSLVolleyRequest<*> -> {
                val mslAgent =
                    a_().NetworkError(com.netflix.mediaclient.service.msl.AuthFailureError::class.java)!!
                // When the agent is not ready, the request is kept in pendingRequests and false
                // tells the caller it is not queued yet.
                if (!mslAgent.ServerError()) {
                    Log.warn("nf_networkAgent", "MSL agent is not ready, save request")
                    pendingRequests.add(request)
                    return false
                } else {
                    Log.debug(
                        "nf_networkAgent",
                        "Adding MSL request ${nameOf(request)} to queue..."
                    )
                    // Only Apollo MSL requests can yield a GUID here; a null or empty value skips
                    // the check and the request goes straight on to the queue.
                    val requestProfileGuid = profileGuid(request)
                    if (!requestProfileGuid.isNullOrEmpty()) {
                        // If the MSL agent refuses the GUID, the call ends with false; unlike the
                        // not-ready case, the request is not saved for a later retry.
                        if (!mslAgent.NoConnectionError(requestProfileGuid)) {
                            return false
                        }
                    }

                    mslAgent.AuthFailureError(request)
                    // requestQueue is assigned only at the end of TimeoutError(); before that, the
                    // !! here throws NullPointerException.
                    requestQueue!!.NoConnectionError(request)
                    return true
                }
            }
            is HttpsVolleyRequest -> {
                Log.debug(
                    "nf_networkAgent",
                    "Adding direct request ${nameOf(request)} to queue..."
                )
                val deviceAuthAgent =
                    a_().NetworkError(DeviceAuthAgent::class.java)
                val loggingAgent =
                    a_().NetworkError(com.netflix.mediaclient.service.logging.ParseError::class.java)

                // Every direct request gets the same fixed 10000 ms setting and then the
                // device-auth agent, logging agent and endpoint registry before it is queued.
                Log.debug("nf_networkAgent", "Setting default timeout value for data request to 10000 ms")
                request.AuthFailureError(
                    com.netflix.msl.client.h.ParseError(
                        10000
                    )
                )
                request.AuthFailureError(deviceAuthAgent)
                request.ParseError(loggingAgent)
                request.AuthFailureError(apiEndpointRegistry)
                requestQueue!!.NoConnectionError(request)
                return true
            }
            else -> {
                throw IllegalStateException("Not supported implementation of NetflixDataRequest: ${request.javaClass.simpleName}")
            }
        }
        // Reached only through the null branch, which logs and falls through.
        return false
    }

    /**
     * Reads the internal profile GUID header from Apollo MSL requests only. A non-String header
     * value makes the cast throw, and any exception is caught, so every failure yields null.
     */
    private fun profileGuid(request: MSLVolleyRequest<*>): String? {
        return if (request is NetflixApolloMslVolleyRequest) {
            try {
                request.VolleyError()["X-Netflix-Internal-Profile-Guid"] as String?
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    override fun ParseError(): com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository {
        // Throws until TimeoutError() has assigned graphQlAgent.
        return graphQlAgent ?: throw IllegalStateException(_u6e8u6e6u6e4.`_۟ۦۥ`(7428))
    }

    override fun `Request$ResourceLocationType`(): com.netflix.mediaclient.service.webclient.NoConnectionError =
        apiEndpointRegistry

    @Throws(
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class
    )
    /**
     * Initialization, where order matters: the GraphQL agent and the MSL ready listener are set up
     * first. The queue is built next, its ParseError() is called, and only then is it stored in
     * requestQueue. The server error value is passed on last.
     */
    override fun TimeoutError() {
        val message = _u6e8u6e6u6e4.`_۟ۦۥ`(7429)
        val tag = _u6e8u6e6u6e4.`_۟ۦۥ`(7430)
        Log.debug(tag, message)
        // When this flag is set, a speed level saved in the context, falling back to
        // downloadSpeedLevelT, is mapped to a bits-per-second value. That value is handed to the
        // volley layer before the queue is created.
        if (com.netflix.mediaclient.util.NetworkError.AuthFailureError) {
            Log.debug(tag, _u6e8u6e6u6e4.`_۟ۦۥ`(7431))
            com.netflix.android.volley.d.NetworkError.NoConnectionError()
            val context: Context = NoConnectionError().context
            val downloadSpeedLevelT = com.netflix.mediaclient.net.a.JSONException.JSONException_3
                .ParseError()
            //selected download speed level
            val downloadSpeedLevel =
                com.netflix.mediaclient.util.AppPreferences.get(context, _u6e8u6e6u6e4.`_۟ۦۥ`(7357), downloadSpeedLevelT)
            val oSpeedLevelDataT = com.netflix.mediaclient.net.a.JSONException.NetworkError
                .AuthFailureError(downloadSpeedLevel).ParseError()
            //bit rate according to selected download speed level
            val oneSpeedLimitT = com.netflix.mediaclient.net.a.JSONException.NetworkError
                .AuthFailureError(oSpeedLevelDataT).AuthFailureError()
            Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(7432),
                "selected speedInBitsPerSecond = $oneSpeedLimitT")
            com.netflix.android.volley.d.AuthFailureError.ParseError(oneSpeedLimitT)
        }
        val graphQlService: com.netflix.nfgsdk.internal.graphql.a.e.JSONException =
            init(apiEndpointRegistry.JSONException().toString(), this)
        // The GraphQL agent pairs the service with an ErrorObservable, so its error stream never
        // delivers an event.
        graphQlAgent = com.netflix.nfgsdk.internal.graphql.impl.GraphQLRepositoryImpl(
            com.netflix.nfgsdk.internal.graphql.impl.d.ApolloClientProvider(graphQlService),
            ErrorObservable()
        )
        val mslAgent =
            a_().NetworkError(com.netflix.mediaclient.service.msl.AuthFailureError::class.java)!!
        // Registering here lets readyListener replay the MSL requests saved before the agent
        // became ready.
        mslAgent.JSONException(readyListener)

        Log.debug(tag, _u6e8u6e6u6e4.`_۟ۦۥ`(7433))
        // The queue built by netConfig uses a network made from the context and an MSL transport,
        // which gets the same 10000 ms value that direct requests receive.
        val queue = netConfig.JSONException(
            com.netflix.android.volley.d.Request(),
            com.netflix.mediaclient.service.d.AuthFailureError(
                NoConnectionError().context,
                com.netflix.mediaclient.service.msl.volley.JSONException(
                    NoConnectionError().context,
                    netConfig,
                    10000
                )
            ),
            _u6e8u6e6u6e4.`_۟ۦۥ`(7374)
        )
        queue.ParseError()
        requestQueue = queue
        Log.debug(tag, _u6e8u6e6u6e4.`_۟ۦۥ`(7434))
        val serverError: ServerError = com.netflix.mediaclient.android.app.StatusTable.NetworkError
        ParseError(serverError)
    }

    /**
     * Returns the same net configuration object that built the request queue.
     */
    override fun valueOf(): com.netflix.mediaclient.net.JSONException {
        return netConfig
    }

    class ErrorObservable : Observable<Unit>() {
        /**
         * Subscribing only logs. No onSubscribe, onNext, onError or onComplete call is made, so
         * subscribers never see an event or termination.
         */
        override fun subscribeActual(observer: Observer<in Unit>) {
            Log.debug("nf_networkAgent", _u6e8u6e6u6e4.`_۟ۦۥ`(7426))
        }
    }

    companion object {
        /**
         * A little helper that provides
         * human-readable name for http requests.
         */
        private fun nameOf(request: NetflixDataRequest): String {
            // The class's simple name is used when addContext.isNotEmpty accepts it. Otherwise
            // an HTTPS request's tag is used: a String as it is, any other object through
            // toString(), and null as an empty string. All other requests get an empty string.
            return when {
                addContext.isNotEmpty(request.javaClass.simpleName) -> request.javaClass.simpleName
                request is HttpsVolleyRequest -> when (val tag = request.AuthFailureError()) {
                    is String -> tag
                    else -> tag?.toString() ?: ""
                }
                else -> ""
            }
        }
    }
}
