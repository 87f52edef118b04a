package app.agent

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/**
 * Told once the platform has started: with its user agent, or with the status it failed on.
 */
interface UserAgentCallback2 {
    fun onUserAgentReady(userAgent: UserAgent)

    fun onUserAgentError(status: Status)
}
