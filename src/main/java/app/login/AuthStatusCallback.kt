/*
 * Adapts a user agent request into a suspending call: the error callback resumes the waiting
 * coroutine with the reported status, and the ready callback resumes it with a success status.
 */
package app.login

import app.agent.UserAgentCallback2
import app.lifecycle.ErrorCodes2
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import app.login.g0_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes [continuation] with the status of a user agent request */
internal class AuthStatusCallback(
    private val continuation: Continuation<Status>
) : UserAgentCallback2 {

    override fun onUserAgentError(status: Status) {
        Log.d(g0_2.kdD(""),
            g0_2.kdD(""))

        // A Continuation may be resumed only once, so each request must reach only one of these
        // callbacks.
        continuation.resume(status)
    }

    override fun onUserAgentReady(userAgent: UserAgent) {
        Log.d(g0_2.kdD(""),
            g0_2.kdD(""))

        continuation.resume(ErrorCodes2.SUCCESS)
    }
}
