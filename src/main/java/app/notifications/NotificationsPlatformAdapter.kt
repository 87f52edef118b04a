package app.notifications

import app.agent.UserAgentCallback2

import com.netflix.games.messaging.internal.NotificationsClientImpl.UserStatusNotifier
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

/**
 * Tells the notifications client when the user signs in or out, through the platform's user agent.
 */
internal class NotificationsPlatformAdapter(
  private val platform: NetflixPlatform
) : UserStatusNotifier {

  override fun registerCallbacks(callbacks: UserStatusNotifier.Callbacks) {
    platform.registerCallback(object : UserAgentCallback2 {
      override fun onUserAgentReady(userAgent: UserAgent) {
        userAgent.addListener(object : UserStatusListener {
          override fun onLogin() = callbacks.onUserLogin()

          override fun onLogout(logoutReason: UserAgent.LogoutReason) = callbacks.onUserLogout()

          override fun onProfileChange(success: Boolean) {
          }
        })
        if (userAgent.isUserLoggedIn) callbacks.onUserLogin()
      }

      override fun onUserAgentError(status: Status) {
      }
    })
  }
}
