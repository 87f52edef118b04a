package app.achievements

import com.netflix.mediaclient.service.user.UserAgent

class UserRefreshAction(
    private val manager: AchievementSync,
    private val userAgent: UserAgent
) {
    // Runs the login sync for the current user
    suspend fun refresh() {
        manager.onLogin(userAgent)
    }
}
