/*
 * Waits for the user agent to become usable, then connects the stats code to it. The agent is
 * stored on the submitter, and a new ProfileChangeListener is registered so that login, logout and
 * profile events reach the submitter. Agent errors are only logged and change no state.
 */
package app.stats

import app.agent.UserAgentCallback2
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

class UserSessionObserver(private val manager: StatSubmitter) : UserAgentCallback2 {

  companion object {
    private lateinit var statusPrefix: String

    private lateinit var listenerPropertyName: String

    private lateinit var statusName: String

    private lateinit var listenerName: String

    private lateinit var agentName: String

    private lateinit var logTag: String

    private lateinit var profileReadyText: String

    init {
      NetworkMonitor.state = 6933
      initStrings(false)
    }

    fun initStrings(retry: Boolean) {
      if (retry) {
        initStrings(false)
      }
      statusPrefix = NetworkMonitor.decode("")
      listenerPropertyName = NetworkMonitor.decode("")
      statusName = NetworkMonitor.decode("")
      listenerName = NetworkMonitor.decode("")
      agentName = NetworkMonitor.decode("")
      logTag = NetworkMonitor.decode("")
      profileReadyText = NetworkMonitor.decode("")
    }
  }

  override fun onUserAgentError(st: Status) {
    Log.error(logTag, statusPrefix + st)
  }

  override fun onUserAgentReady(ua: UserAgent) {
    // The agent must be stored before the next lines, because they read it back through
    // manager.userAgent.
    manager.userAgent = ua
    Log.debug(logTag, profileReadyText)

    // A repeat call replaces the stored listener reference but does not remove the previously
    // registered listener here.
    manager.userStatusListener = ProfileChangeListener(manager)
    manager.userAgent!!.addListener(manager.userStatusListener!!)
  }
}
