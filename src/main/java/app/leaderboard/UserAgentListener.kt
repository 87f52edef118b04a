/*
 * Reacts to user agent callbacks for a leaderboard session: an error is only logged, while a ready
 * agent is stored on the session and a new BackoffRetry is registered with the session's listener
 * host.
 */
package app.leaderboard

import app.agent.UserAgentCallback2
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

public class UserAgentListener(
    private val owner: LeaderboardSession,
) : UserAgentCallback2 {

    override fun onUserAgentError(status: Status) {
        val message = "${errorPrefix}${status}"

        Log.error(logTag, message)
    }

    override fun onUserAgentReady(agent: UserAgent) {
        owner.userAgent = agent
        Log.debug(logTag, connectedMessage)
        val updater = BackoffRetry()

        // Each ready callback registers a fresh BackoffRetry, so repeated ready events add
        // several.
        owner.listenerHost().addListener(updater)
    }

    public companion object {
        private val logTag: String = StringDecoder.decode("")

        private val connectedMessage: String = StringDecoder.decode("")

        private val errorPrefix: String = StringDecoder.decode("")
    }
}
