/*
 * Receives user-agent callbacks for an access holder. Errors are ignored. When the agent is ready,
 * it reads the holder's lazy access value as an AccessApi. The companion sets
 * StringDecoder.keyState before filling its string field.
 */
package app.access

import app.agent.UserAgentCallback2
import com.netflix.games.player.access.AccessApi
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

class AccessListener(private val accessHolder: GameServices) : UserAgentCallback2 {

    override fun onUserAgentError(status: Status) {
    }

    override fun onUserAgentReady(userAgent: UserAgent) {
        val accessApi = accessHolder.accessLazy.value as AccessApi
    }

    companion object {
        private lateinit var nullMessage: String
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }

            nullMessage = StringDecoder.decode("")
        }

        /**
         * keyState is assigned before initStrings runs, so the decode call inside it already sees
         * that state.
         */
        init {
            StringDecoder.keyState = 7666
            initStrings(false)
        }
    }
}
