package app.leaderboard

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

/**
 * Registered with the user agent once the leaderboard client has it. The leaderboard requests read
 * the current profile from the user agent on every call, so a change of user needs no action here.
 */
class BackoffRetry : UserStatusListener {
    override fun onLogin() {
    }

    override fun onLogout(logoutReason: UserAgent.LogoutReason) {
    }

    override fun onProfileChange(success: Boolean) {
    }
}
