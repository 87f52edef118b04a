/*
 * Signs a user in with an SSO token, either passed in directly or read from the shared store.
 * signInWithStoredSso turns the store's callback into a suspension and passes any token it finds
 * to signInWithToken. signInWithToken runs a SignInTask. On failure it clears the MSL client's
 * current user and returns the task's status. Otherwise it hands the account data to
 * handleResponse and logs a success or failure analytics event. SUCCESS comes back from the
 * success path only when handleResponse also succeeds.
 */
package com.netflix.mediaclient.service.user

import account.SignInTask
import app.agent.BaseAgent
import android.os.Handler
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignInSucceeded
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import app.context3.MslDrmAgent
import app.config5.FindBlock
import kotlin.coroutines.resume
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLRepositoryImpl
import app.lifecycle.ErrorCodes2
import app.config5.SsoStoreCallback
import app.tracking2.AuthEventSink
import app.tracking2.EventLogger
import kotlin.coroutines.suspendCoroutine

class SsoSignInHandler(
    handler: Handler,
    userAgent: UserAgentImpl,
    mslAgent: MslDrmAgent,
    val ngpStore: NgpStoreApi,
    listener: EventLogger,
) : BaseSignInHandler(handler, userAgent, mslAgent) {
    val listener: EventLogger = listener

    suspend fun signInWithToken(token: String): Status {
        val locale = userAgent.currentAppLanguage
        val agent = agent
        // Smart-casts agent so that getGraphQLRepository can be called. This cast, and the cast of
        // the repository to GraphQLRepositoryImpl, throw ClassCastException if the runtime types
        // differ.
        agent as BaseAgent

        val signInTask =
            SignInTask(
                token,
                locale,
                agent.getGraphQLRepository() as GraphQLRepositoryImpl,
                listener,
            )
        // Records a tracker step before the network sign-in starts.
        userAgent.userStore.tracker.track(ObfuscatedStrings.decode(""))
        val loginResult = signInTask.signIn()

        // Either a non-success status or missing account data takes the failure branch, and the
        // task's own status is returned as is.
        return if (
            loginResult.status != ErrorCodes2.SUCCESS ||
            loginResult.accountData == null
        ) {
            Log.warn(
                ObfuscatedStrings.decode(""),
                sourceName + ObfuscatedStrings.decode("") + loginResult.status,
            )
            val previousValue = mslClient.currentUser
            Log.debugFormat(
                ObfuscatedStrings.decode(""),
                ObfuscatedStrings.decode(""),
                previousValue,
                ObfuscatedStrings.decode(""),
            )
            // Leaves the MSL client with no current user after a failed sign-in.
            mslClient.currentUser = null
            loginResult.status
        } else {
            Log.debug(
                ObfuscatedStrings.decode(""),
                ObfuscatedStrings.decode(""),
            )
            // The final result comes from handleResponse, so a successful login call alone does
            // not count as success.
            val status = handleResponse(loginResult.accountData)
            if (status == ErrorCodes2.SUCCESS) {
                Log.debug(ObfuscatedStrings.decode(""), sourceName + ObfuscatedStrings.decode(""))
                Log.info(ObfuscatedStrings.decode(""), sourceName + ObfuscatedStrings.decode(""))

                val event =
                    SignInSucceeded(
                        AuthType.sso,
                    )
                Logger.logEvent(event)
                // This preference flag is set to true only after handleResponse succeeds.
                AppPreferences.putBoolean(userAgent.context, ObfuscatedStrings.decode(""), true)
                ErrorCodes2.SUCCESS
            } else {
                Log.error(
                    ObfuscatedStrings.decode(""),
                    sourceName + ObfuscatedStrings.decode(""),
                )
                Log.info(ObfuscatedStrings.decode(""), sourceName + ObfuscatedStrings.decode("") + status)
                // The failure event carries the status code's name, and its numeric value as a
                // string.
                val signInFailedEvent =
                    SignedInFailedWithErrors(
                        ErrorDetails(
                            status.statusCode.name,
                            status.statusCode.value.toString(),
                            false,
                            null,
                            null,
                        ),
                        AuthType.sso,
                    )
                Logger.logEvent(signInFailedEvent)
                status
            }
        }
    }

    suspend fun signInWithStoredSso(): Status {
        Log.debug(
            ObfuscatedStrings.decode(""),
            sourceName + ObfuscatedStrings.decode(""),
        )
        // suspendCoroutine keeps this coroutine suspended until FindBlock.onResult runs. A second
        // onResult call would throw IllegalStateException, because a continuation can be resumed
        // only once.
        val ngpSsoStoreBlob =
            suspendCoroutine<NgpStoreApi.NgpSsoStoreBlob?> { cont ->
                ngpStore.readSsoStore(
                    SsoStoreCallback(System.currentTimeMillis(), sourceName, object : FindBlock {
                        override fun onResult(credentials: NgpStoreApi.NgpSsoStoreBlob?) = cont.resume(credentials)
                    }),
                )
            }
        // A missing blob and a blob without a token both return NO_SSO_TOKEN without attempting
        // sign-in.
        val ssoToken = ngpSsoStoreBlob?.ssoToken
        return if (ssoToken == null) {
            Log.warnFormat(
                ObfuscatedStrings.decode(""),
                ObfuscatedStrings.decode(""),
                sourceName,
            )
            ErrorCodes2.NO_SSO_TOKEN
        } else {
            // The token itself is kept out of the log.
            Log.debug(
                ObfuscatedStrings.decode(""),
                sourceName +
                    ObfuscatedStrings.decode("") +
                    "***" +
                    ObfuscatedStrings.decode(""),
            )
            userAgent.userStore.tracker.track(ObfuscatedStrings.decode(""))
            // signInWithToken records a second tracker step of its own before signing in.
            return signInWithToken(ssoToken)
        }
    }

    companion object
}
