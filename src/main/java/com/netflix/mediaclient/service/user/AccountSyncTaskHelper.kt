package com.netflix.mediaclient.service.user

import account.LoginController
import account.LoginStateListener
import android.os.Handler
import app.context3.MslDrmAgent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import profile.ProfileList

/**
 * Runs a password sign-in, retried once when it fails; the account that comes back is stored by
 * [handleResponse].
 */
class AccountSyncTaskHelper(
    handler: Handler,
    userAgent: UserAgentImpl,
    mslAgent: MslDrmAgent,
) : BaseSignInHandler(handler, userAgent, mslAgent) {
    fun login(params: LoginParams, callback: LoginWorkflowCallback, retry: Boolean) {
        val tag = ObfuscatedStrings.decode("")
        val listener = object : LoginStateListener {
            override fun onLoginComplete(profiles: ProfileList?, status: Status) {
                if (status.isSuccess && profiles != null) {
                    report(handleResponse(profiles), callback)
                } else if (retry) {
                    Log.warn(tag, ObfuscatedStrings.decode("") + status)
                    login(params, callback, false)
                } else {
                    Log.error(tag, ObfuscatedStrings.decode("") + status)
                    report(status, callback)
                }
            }
        }
        LoginController(userAgent.getGraphQLRepository(), params, listener).startLogin()
    }

    private fun report(status: Status, callback: LoginWorkflowCallback) {
        handler.post { callback.onLoginComplete(status) }
    }
}
