/*
 * Registers a stored messaging token at startup, registers new tokens, and forwards messaging
 * events to the noConnectionError dependency, all in coroutines on its own scope. Building an
 * instance launches a coroutine that reads a token from request and, when one exists, registers
 * it. Registering a token hands it to request, then reads a flag from tokenStore that defaults to
 * false, and calls one of two methods on noConnectionError depending on that flag. The public
 * methods return at once, so launched coroutines can run alongside each other.
 */
package com.netflix.games.d

import com.netflix.games.NoConnectionError
import com.netflix.games.ParseError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

import unnamed._u6e8u6e6u6e4

/**
 * The coroutine context is a constructor parameter, so the dispatcher used by every launch here is
 * fixed when the instance is built.
 */
class NetworkError private constructor(
    private val request: Request,
    private val noConnectionError: com.netflix.games.d.NoConnectionError,
    private val tokenStore: valueOf,
    private val networkError: com.netflix.games.b.NetworkError,
    private val tag: String,
    override val coroutineContext: CoroutineContext,
) : com.netflix.games.b.NoConnectionError,
    com.netflix.games.d.ParseError,
    CoroutineScope {

    /**
     * The public constructor sets the tag and runs all launched work on Dispatchers.IO.
     */
    constructor(
        request: Request,
        noConnectionError: com.netflix.games.d.NoConnectionError,
        tokenStore: valueOf,
        networkError: com.netflix.games.b.NetworkError
    ) : this(
        request = request,
        noConnectionError = noConnectionError,
        tokenStore = tokenStore,
        tag = _u6e8u6e6u6e4.`_۟ۦۥ`(7160),
        networkError = networkError,
        coroutineContext = Dispatchers.IO
    )

    override fun AuthFailureError(): String {
        return tag
    }

    /**
     * The constructor returns without waiting for this coroutine, so callers may register a new
     * token while the stored one is still being registered.
     */
    init {
        launch {
            registerStoredMessagingToken()
        }
    }

    override fun JSONException(): com.netflix.games.b.NetworkError {
        return networkError
    }

    private suspend fun registerStoredMessagingToken() {

        super<com.netflix.games.b.NoConnectionError>.NoConnectionError("registerStoredMessagingToken()")

        // When NoConnectionError() returns null, nothing is registered.
        NetworkError(request.ParseError()).NoConnectionError()?.let { doRegisterMessagingToken(it) }
    }


    private suspend fun doNotifyMessagingEvent(event: com.netflix.games.d.AuthFailureError, json: String) {

        super<com.netflix.games.b.NoConnectionError>.NoConnectionError("doNotifyMessagingEvent(messagingEvent=$event, jsonData=$json)")

        NetworkError(noConnectionError.NoConnectionError(event, json))

    }

    override fun NoConnectionError(event: com.netflix.games.d.AuthFailureError, json: String) {

        super<com.netflix.games.b.NoConnectionError>.NoConnectionError("notifyMessagingEvent(messagingEvent=$event, jsonData=$json)")

        // The caller gets neither the result nor any failure; the forward runs later on the
        // scope's context.
        launch {
            doNotifyMessagingEvent(event, json)
        }

    }

    override fun NoConnectionError(messagingToken: String) {

        super<com.netflix.games.b.NoConnectionError>.NoConnectionError("registerMessagingToken(messagingToken=$messagingToken)")
        // The raw string is turned into a Request.ResourceLocationType before launching; if that
        // yields null, no coroutine is started.
        NetworkError(Request.ResourceLocationType.NetworkError(messagingToken)).NoConnectionError()?.let {
            launch {
                doRegisterMessagingToken(it)
            }
        }
    }

    private suspend fun doRegisterMessagingToken(messagingToken: Request.ResourceLocationType) {

        super<com.netflix.games.b.NoConnectionError>.NoConnectionError("doRegisterMessagingToken(messagingToken=$messagingToken)")

        // The token goes to request before the flag is read, so both branches below hand it on in
        // the same way.
        NetworkError(request.JSONException(messagingToken))

        // Treated as disabled when the setting has no value
        val notificationsEnabled = tokenStore.NoConnectionError().ParseError(false)

        super<com.netflix.games.b.NoConnectionError>.NoConnectionError("notificationsEnabled=$notificationsEnabled")

        // A false flag, including an unset one that falls back to false, calls AuthFailureError on
        // the dependency; true calls NoConnectionError.
        if (notificationsEnabled.not()) {

            NetworkError(noConnectionError.AuthFailureError(messagingToken))

        } else {

            NetworkError(noConnectionError.NoConnectionError(messagingToken))

        }
    }


}
