package logout

import com.netflix.mediaclient.android.app.Status

/** Gets the outcome of a sign-out request: the server's message, if any, and its status. */
interface LogoutRequestCallback {
    fun onLogoutRequestDone(message: String?, status: Status)
}
