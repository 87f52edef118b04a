package com.netflix.mediaclient.service.user

import android.os.Handler

/** Tells the user status listeners, on the main thread, that the user signed in or out. */
object SsoTokenSignInResult {
    @JvmStatic
    fun notifyLoggedIn(handler: Handler, listeners: Set<UserStatusListener>) {
        handler.post {
            listeners.forEach { it.onLogin() }
        }
    }

    @JvmStatic
    fun notifyLoggedOut(handler: Handler, listeners: Set<UserStatusListener>, reason: UserAgent.LogoutReason) {
        handler.post {
            listeners.forEach { it.onLogout(reason) }
        }
    }
}
