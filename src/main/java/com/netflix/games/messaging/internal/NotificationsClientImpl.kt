/*
 * Connects incoming notification tokens and events to a backend service. Tokens arrive as strings
 * and are parsed. Each token is saved to persistent storage and kept in memory. It is then
 * registered or revoked, depending on login state and whether the system allows notifications.
 * Login and logout callbacks from UserStatusNotifier re-register or revoke the current token. The
 * public methods and the callbacks launch coroutines on this scope's context and return at once.
 * Failures from parsing, the store and the service are logged, not thrown.
 */
package com.netflix.games.messaging.internal

import com.netflix.games.messaging.notifications.NotificationEvent
import com.netflix.games.messaging.notifications.NotificationsApi
import com.netflix.games.unwrapOrDefault
import com.netflix.games.unwrapOrNull
import com.netflix.games.util.Logger
import com.netflix.games.util.LoggingContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class NotificationsClientImpl(
    private val notificationsStore: NotificationsStore,
    internal val notificationsService: NotificationsService,
    private val notificationManager: NotificationManager,
    private val userStatusNotifier: UserStatusNotifier,
    override val logger: Logger,
    override val tag: String = NotificationToken.decodeString(""),
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
) : NotificationsApi, CoroutineScope, LoggingContext {
    /**
     * The latest token seen. It is set only in doRegisterNotificationToken, after the store write,
     * and the login and logout callbacks read it.
     */
    private var notificationToken: NotificationToken? = null
    /**
     * Starts false, so a token that arrives before the first login callback is only saved, not
     * sent to the service.
     */
    private var isUserLoggedIn: Boolean = false

    interface UserStatusNotifier {
        interface Callbacks {
            fun onUserLogin()
            fun onUserLogout()
        }

        fun registerCallbacks(callbacks: Callbacks)
    }

    init {
        // Registered in the constructor, so login and logout can trigger registration as soon as
        // the instance exists.
        userStatusNotifier.registerCallbacks(
            object : UserStatusNotifier.Callbacks {
                override fun onUserLogin() {
                    isUserLoggedIn = true
                    // The in-memory token is preferred. Persistent storage is read only when this
                    // instance has not yet seen a token.
                    launch {
                        // Immediately register token if we already have one
                        notificationToken
                            ?.let { doRegisterNotificationToken(it) }
                            ?: registerStoredNotificationToken() // Else read stored token
                    }
                }

                override fun onUserLogout() {
                    isUserLoggedIn = false
                    // Immediately delete the registered token.
                    // The current and stored token are kept.
                    launch {
                        // Only the server-side registration is removed, so the next login can
                        // register the same token again. With no token seen yet, nothing is
                        // revoked.
                        notificationToken?.let {
                            notificationsService.revokeNotificationToken(it).logFailure()
                        }
                    }
                }
            },
        )
    }

    private suspend fun doNotifyNotificationEvent(
        notificationEvent: NotificationEvent,
        jsonData: String,
    ) {
        logInfo(NotificationToken.decodeString("") + notificationEvent + NotificationToken.decodeString("") + jsonData + "")
        notificationsService.handleNotificationEvent(notificationEvent, jsonData).logFailure()
    }

    private suspend fun doRegisterNotificationToken(
        notificationToken: NotificationToken,
    ) {
        logInfo(NotificationToken.decodeString("") + notificationToken + "")
        // Save in instance and persistent storage
        notificationsStore.writeNotificationToken(notificationToken).logFailure()
        // A failed store write is only logged, so the in-memory token is still updated and
        // registration still proceeds.
        this.notificationToken = notificationToken
        // If the user is not logged in, do not register nor revoke
        // the notification token.
        if (!isUserLoggedIn) return

        // Register this notification token or try to revoke existing one
        // if notifications are disabled.
        val canDispatchNotifications =
            notificationManager.areNotificationsEnabled().unwrapOrDefault(false)
        // If the enabled check fails, unwrapOrDefault yields false, so the token is revoked
        // instead of registered.
        logInfo(NotificationToken.decodeString("") + canDispatchNotifications)

        if (canDispatchNotifications) {
            notificationsService.registerNotificationToken(notificationToken).logFailure()
        } else {
            notificationsService.revokeNotificationToken(notificationToken).logFailure()
        }
    }

    /**
     * If there is a NotificationToken saved to persistent storage, register it.
     * Note that this call is effectively no-op if no NotificationToken has been saved.
     */
    private suspend fun registerStoredNotificationToken() {
        logInfo(NotificationToken.decodeString(""))
        // A failed read and an absent token both become null through unwrapOrNull, so neither case
        // registers anything.
        notificationsStore.readNotificationToken().logFailure()
            .unwrapOrNull()
            ?.let { doRegisterNotificationToken(it) }
    }

    ////////////////
    /// The API ///
    ///////////////

    override fun handleNotificationEvent(notificationEvent: NotificationEvent, jsonData: String) {
        logInfo(NotificationToken.decodeString("") + notificationEvent + NotificationToken.decodeString("") + jsonData + "")
        // Returns before the service is called, and the service's result is only logged.
        launch {
            doNotifyNotificationEvent(notificationEvent, jsonData)
        }
    }

    override fun registerNotificationToken(notificationToken: String) {
        logInfo(NotificationToken.decodeString("") + notificationToken + "")
        // A string that fails to parse is logged and dropped, and no coroutine is launched for it.
        NotificationToken.parse(notificationToken).logFailure()
            .unwrapOrNull()
            ?.let {
                launch {
                    doRegisterNotificationToken(it)
                }
            }
    }

    companion object {
        const val TAG = ""
    }
}
