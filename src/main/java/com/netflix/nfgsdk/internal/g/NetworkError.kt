/*
 * Bridges NetflixMessaging callbacks to the given event sink. It also replays a value stored for
 * the app context when the listener's ParseError callback receives a UserAgent, and again after
 * each successful profile change. Construction registers the anonymous listener with the platform.
 * That callback attaches a ProfileChangeListener to the agent and forwards the stored value at
 * once. Push tokens and messaging events go straight to the sink, and each event type is mapped to
 * an AuthFailureError constant. Deep links that addContext.isEmpty rejects are logged with
 * processedByGame appended.
 */
package com.netflix.nfgsdk.internal.g

import android.content.Context
import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.games.d.AuthFailureError
import com.netflix.games.d.ParseError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.util.ConnectivityUtils as addContext
import com.netflix.mediaclient.util.AppPreferences
import com.netflix.msl.io.NoConnectionError
import com.netflix.nfgsdk.internal.valueOf
import unnamed._u6e8u6e6u6e4

/**
 * Implementation of the messaging interface that forwards messaging events to the event sink.
 */
class NetworkError(
    netflixSdk: valueOf,
    private val eventSink: ParseError,
    errorLogger: NoConnectionError
) : NetflixMessaging {

    /**
     * Both are read from netflixSdk once; appContext is later used by forwardStoredValue.
     */
    private val platform: NetflixPlatform = netflixSdk.NoConnectionError()
    private val appContext: Context = netflixSdk.NetworkError().JSONException()

    private val listener = object : com.netflix.mediaclient.service.valueOf {
        override fun NoConnectionError(status: Status) {
            // Nothing to do
        }

        override fun ParseError(agent: UserAgent) {
            Log.info(_u6e8u6e6u6e4.`_۟ۦۥ`(8981), _u6e8u6e6u6e4.`_۟ۦۥ`(7075))
            // A new ProfileChangeListener is created and added on every call of this callback.
            registerProfileListener(this@NetworkError, agent)

            forwardStoredValue(this@NetworkError)
        }
    }

    init {
        // Kotlin runs property initialisers and init blocks in declaration order, so this block
        // must stay below listener or it would register an uninitialised value.
        platform.NetworkError(listener)
    }

    /**
     * Forwards the stored value once the active profile has changed successfully.
     */
    private class ProfileChangeListener(private val networkError: NetworkError) : UserStatusListener {

        override fun onLogin() {
            // no-op
        }

        override fun onLogout(logoutReason: UserAgent.LogoutReason?) {
            // no-op
        }

        /**
         * Failed profile changes are ignored, so the stored value is only forwarded after a
         * successful switch.
         */
        override fun onProfileChange(success: Boolean) {
            if (success) {
                Log.debug("nf_NetflixMessagingImpl", _u6e8u6e6u6e4.`_۟ۦۥ`(8986))
                forwardStoredValue(networkError)
            }
        }
    }

    override fun onPushToken(pushDeviceToken: String) {
        eventSink.NoConnectionError(pushDeviceToken)
    }

    override fun onMessagingEvent(eventType: NetflixMessaging.MessagingEventType, jsonData: String) {
        // The when is used as a value, so it must cover every MessagingEventType; a new event type
        // will not compile until it is mapped here.
        val type: AuthFailureError = when (eventType) {
            NetflixMessaging.MessagingEventType.PushNotificationReceived -> {
                AuthFailureError.NetworkError
            }

            NetflixMessaging.MessagingEventType.PushNotificationPresented -> {
                AuthFailureError.JSONException
            }

            NetflixMessaging.MessagingEventType.PushNotificationAcknowledged -> {
                AuthFailureError.NoConnectionError
            }

            NetflixMessaging.MessagingEventType.PushNotificationDismissed -> {
                AuthFailureError.ParseError
            }

            NetflixMessaging.MessagingEventType.PushNotificationIgnored -> {
                AuthFailureError.AuthFailureError
            }

            NetflixMessaging.MessagingEventType.LocalNotificationScheduled -> {
                AuthFailureError.values
            }
        }

        eventSink.NoConnectionError(type, jsonData)
    }

    override fun onDeeplinkReceived(deepLinkURL: String, processedByGame: Boolean) {
        Log.info(_u6e8u6e6u6e4.`_۟ۦۥ`(8981), "onDeeplinkReceived(deepLinkURL=$deepLinkURL, processedByGame=$processedByGame)")
        if (!addContext.isEmpty(deepLinkURL)) {
            // Track the deep link
            val updateUrl = StringBuilder(deepLinkURL)
            // The separator depends on an existing query. For example, path?a=1 with true becomes
            // path?a=1&processedByGame=true, while path becomes path?processedByGame=true.
            updateUrl
                .append(if (deepLinkURL.contains("?")) "&" else "?")
                .append("processedByGame=")
                .append(processedByGame)
            Logger.addContext(DeepLinkInput(false, updateUrl.toString(), 1.0))
        }
    }

    companion object {
        /**
         * Reads the stored value for the app context and forwards it to the event sink, if present.
         */
        private fun forwardStoredValue(networkError: NetworkError) {
            Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(8981), _u6e8u6e6u6e4.`_۟ۦۥ`(8982))
            // A null result means nothing is stored, and the sink is not called.
            val value = AppPreferences.getString(networkError.appContext, _u6e8u6e6u6e4.`_۟ۦۥ`(8983), null)
            value?.let {
                networkError.eventSink.NoConnectionError(it)
            }
        }

        /**
         * Registers a profile listener on the user agent, if one is given.
         */
        private fun registerProfileListener(
            networkError: NetworkError,
            netflixAgent: UserAgent?
        ) {
            val user = ProfileChangeListener(networkError)

            // With a null agent no listener is added, so later profile changes never trigger a
            // forward.
            netflixAgent?.addListener(user)
        }
    }
}
