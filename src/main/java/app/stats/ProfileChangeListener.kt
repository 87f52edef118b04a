/*
 * Turns account events from the user agent into calls on the stat submitter. A login triggers a
 * profile sync, while a logout or a successful profile switch calls cancelAll with two different
 * codes. Every event except onCurrentProfileReadyToUse is also logged under one tag.
 */
package app.stats

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

class ProfileChangeListener(private val manager: StatSubmitter) : UserStatusListener {

  companion object {
    private lateinit var changePrefix: String

    private lateinit var logoutText: String

    private lateinit var logTag: String

    private lateinit var loginText: String

    init {
      NetworkMonitor.state = 6933
      initStrings(false)
    }

    fun initStrings(retry: Boolean) {
      if (retry) {
        initStrings(false)
      }
      changePrefix = NetworkMonitor.decode("")
      logTag = NetworkMonitor.decode("")
      loginText = NetworkMonitor.decode("")
      logoutText = NetworkMonitor.decode("")
    }
  }

  override fun onCurrentProfileReadyToUse() {

  }

  override fun onLogin() {
    Log.debug(logTag, loginText)
    manager.syncProfiles()
  }

  override fun onLogout(logoutReason: UserAgent.LogoutReason?) {
    Log.debug(logTag, logoutText)
    // The code -3 marks a cancellation caused by logout, and onProfileChange uses -4, so the two
    // causes can be told apart.
    manager.cancelAll(-3)
  }

  override fun onProfileChange(success: Boolean) {
    Log.debug(logTag, changePrefix + success)
    // A failed profile change only logs and leaves pending work in place.
    if (success) {
      manager.cancelAll(-4)
    }
  }
}
