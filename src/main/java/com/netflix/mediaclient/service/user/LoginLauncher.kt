/*
 * Starts sign-in without blocking: launchSignIn returns at once and launches a coroutine in this
 * object's scope that runs a LaunchSignInCoroutine.
 */
package com.netflix.mediaclient.service.user

import coroutines.CoroutineContextProvider
import kotlinx.coroutines.launch
import session.ISessionStore

class LoginLauncher(
    userAgent: UserAgentImpl,
    val coroutineContextProvider: CoroutineContextProvider,
    val sessionStore: ISessionStore,
) : ResolvedEnumB(userAgent) {
    override fun launchSignIn(
        userId: String,
        secret: String,
        callback: UserAgentCallback,
    ) {
        launch {
            // The arguments go in as id, callback, then secret, which is not this method's
            // parameter order.
            LaunchSignInCoroutine(this@LoginLauncher, userId, callback, secret).invokeSuspend()
        }
    }

    companion object {
        const val VERSION = 0
    }
}
