/*
 * Tries to recover a user whom MSL does not know, using stored restore data whose NetworkError id
 * must equal this userId. When a match exists, an IO coroutine builds a credential from the data
 * and runs a request, then switches to the main thread to act on the result status. On success it
 * applies the data and calls JSONException() on this object. On failure, or when no matching data
 * exists, it calls ParseError().VolleyError() and passes android.app.StatusTable.NetworkError to
 * AuthFailureError.JSONException.
 */
package com.netflix.mediaclient.service.user.a

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NoConnectionError
import com.netflix.mediaclient.service.user.EventSender
import com.netflix.mediaclient.service.user.b.ServerError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed._u6e8u6e6u6e4

/**
 * The NoConnectionError goes to the NetworkError base class, and userId decides which restore data
 * counts as a match.
 */
class JSONException(noConnectionError: NoConnectionError, private val userId: String) :
    NetworkError(noConnectionError) {
    override fun NoConnectionError() {
        val TAG = _u6e8u6e6u6e4.`_۟ۦۥ`(7739)
        Log.debug(
            TAG,
            "User is NOT know to MSL, check if re-authorization data exist!"
        )
        val logger = AuthFailureError()
        val restoreData = logger.sendPriority()
        // A null result and data saved for a different user both take the else branch, so one
        // user's restore data is never applied to another userId.
        if (restoreData != null && userId == restoreData.NetworkError) {
            Log.debug(
                TAG,
                "recoverUserWithMslAuthData:: recover user state with msl auth data"
            )
            // The scope is created here and never kept, so this class has no way to cancel the
            // recovery once it has started.
            CoroutineScope(Dispatchers.IO).launch {
                val mslError = com.netflix.msl.j.ServerError(
                    restoreData.AuthFailureError,
                    restoreData.ParseError
                )
                val result = ServerError(AuthFailureError().ParseError()).AuthFailureError()
                // Every follow-up call below runs on the main thread, after the IO request has
                // returned.
                withContext(Dispatchers.Main) {
                    val mslStore = ParseError().sendPriority()
                    // Only StatusCode.toJsonArray counts as success. Any other code takes the same
                    // fallback as missing restore data.
                    if (result.AuthFailureError() == StatusCode.toJsonArray) {
                        Log.debug(
                            TAG,
                            _u6e8u6e6u6e4.`_۟ۦۥ`(7740) + mslError.javaClass.simpleName
                        )
                        mslStore.AuthFailureError()
                            .ParseError(restoreData.NetworkError)
                        // The userId and EventSender.AuthFailureError are passed on only when
                        // Request$ResourceLocationType() is non-null.
                        if (mslStore.`Request$ResourceLocationType`() != null) {
                            mslStore.NetworkError(userId, EventSender.AuthFailureError)
                        }
                        ParseError().EventSender()!!.NetworkError()
                        // The label is required because inside launch and withContext, a bare this
                        // means the coroutine scope and not this object.
                        this@JSONException.JSONException()
                    } else {
                        Log.warn(
                            TAG,
                            _u6e8u6e6u6e4.`_۟ۦۥ`(7741) + mslError.javaClass.simpleName
                        )
                        ParseError().VolleyError()
                        this@JSONException.AuthFailureError.JSONException(
                            com.netflix.mediaclient.android.app.StatusTable.NetworkError
                        )
                    }
                }
            }
        } else {
            Log.infoFormat(
                TAG,
                "Restore data not found for %s, leave user in logout state",
                userId
            )
            // This is the same pair of calls as the failed-request branch, so both failure paths
            // end with the same reported value.
            ParseError().VolleyError()
            this.AuthFailureError.JSONException(
                com.netflix.mediaclient.android.app.StatusTable.NetworkError
            )
        }
    }
}
