/*
 * Base for game session types. It holds the game app context, platform, user agent and session
 * handed in at construction for subclasses to use. Subclasses implement checkUserAuth, which
 * reports a status code and a log reason through UserAuthCallback.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent

abstract class GameSessionBase(context: Context,
                               protected val gameAppContext: GameAppContext,
                               protected val netflixPlatform: NetflixPlatform,
                               protected val userAgent: UserAgent,
                               protected val gameSession: com.netflix.nfgsdk.internal.i.NetworkError) {

    /**
     * Checks the user's authentication and reports the outcome to [callback].
     */
    abstract fun checkUserAuth(callback: UserAuthCallback)

    /**
     * Receives the result of [checkUserAuth].
     */
    interface UserAuthCallback {
        fun onCheckUserAuth(statusCode: StatusCode, logReason: String)
    }
}
