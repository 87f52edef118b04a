package com.netflix.mediaclient.service.user

/**
 * Tells a [GameUserManager.UserStateCallback] whether the user is signed in: once when
 * registered, then on each sign-in, sign-out and profile change of the user agent.
 */
class GameUserStatusListener(
    private val manager: GameUserManagerImpl,
    private val callback: GameUserManager.UserStateCallback,
) : UserStatusListener {
    init {
        callback.onUserStateChanged(manager.userAgent.isUserLoggedIn)
    }

    override fun onLogin() {
        callback.onUserStateChanged(true)
    }

    override fun onLogout(logoutReason: UserAgent.LogoutReason) {
        callback.onUserStateChanged(false)
    }

    override fun onProfileChange(success: Boolean) {
        callback.onUserStateChanged(manager.userAgent.isUserLoggedIn)
    }
}
