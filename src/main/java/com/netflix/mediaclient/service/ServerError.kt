/*
 * On TimeoutError, starts achievement setup for the current user on a background IO coroutine.
 * Without waiting for that work, it then calls ParseError with the network-error status. Failures
 * in the background work are logged as warnings rather than thrown, including a user lookup that
 * does not yield a UserAgent.
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed._u6e8u6e6u6e4

class ServerError(
    clientContext: PlatformClientContext,
    arguments: List<String>,
) : JSONException(clientContext, arguments) {
    val achievements = com.netflix.games.achievements.ParseError(clientContext.context)

    companion object

    override fun AuthFailureError(): String = _u6e8u6e6u6e4.`_۟ۦۥ`(7076)

    override fun TimeoutError() {
        // This is a new scope with no stored handle, so the launched job cannot be cancelled from
        // here and may finish after the ParseError call below.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Log.debug(_u6e8u6e6u6e4.`_۟ۦۥ`(7411), "Init game features")
                achievements.JSONException(a_().JSONException("user") as UserAgent)
            } catch (ex: Exception) {
                Log.warnThrowable(_u6e8u6e6u6e4.`_۟ۦۥ`(7411), _u6e8u6e6u6e4.`_۟ۦۥ`(7412), ex)
            }
        }
        ParseError(com.netflix.mediaclient.android.app.StatusTable.NetworkError)
    }
}
