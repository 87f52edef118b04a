package app.sync2

import app.agent.UserAgentCallback2
import app.user.sync.ProfileChangeListener
import zenvadex.ZenvaDexHelperHolder
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.launch

// Callback that hands a ready [UserAgent] to the host's cloud save sync.
class SessionListener2(
  // Host that holds the user agent, repository, sync state and coroutine scope.
  private val host: StoreClient
): UserAgentCallback2 {
  override fun onUserAgentError(status: Status) {
    val message = buildString {
      append(statusPrefix)
      append(status)
    }
    Log.error(logTag, message)
  }

  override fun onUserAgentReady(agent: UserAgent) {
    Log.debug(logTag, loginStartMsg)
    // Save the agent into the host and hand it to the sync and its profile listener.
    host.userAgent = agent
    val repository = host.repository
    host.zenvaDexSync.run {
      userAgent = agent
      client = repository
      requestDb.attach(agent, repository)
      listener.userAgent = agent
      listener.repository = entryStore
      listener.api = remoteClient
      val monitor = ProfileChangeListener(listener)
      listener.userAgent.addListener(monitor)

      listener.syncProfile(refreshMsg)
    }
    Log.debug(logTag, loginDoneMsg)

    host.scope.launch {
      val helper = ZenvaDexHelperHolder.helper
      helper.deleteSlots(null, host.repository)
    }
  }

  companion object {
    // Log prefix for status changes.
    private lateinit var statusPrefix: String
    // Log message at the start of onUserAgentReady.
    private lateinit var loginStartMsg: String
    // Log message at the end of onUserAgentReady.
    private lateinit var loginDoneMsg: String
    // Parameter name for the status null check.
    private lateinit var statusParamMsg: String
    // Tag for all log messages.
    private lateinit var logTag: String
    // Parameter name for the agent null check in the sync setup.
    private lateinit var syncAgentParamMsg: String

    // Argument passed to the profile sync.
    private lateinit var refreshMsg: String

    // Parameter name for the agent null check.
    private lateinit var agentParamMsg: String
    // Parameter name for the repository null check.
    private lateinit var repositoryParamMsg: String

    // Parameter name for the entry store null check.
    private lateinit var entryStoreParamMsg: String
    // Parameter name for the remote client null check.
    private lateinit var remoteClientParamMsg: String
    // Parameter name for the setter null checks.
    private lateinit var setterParamMsg: String

    // Name of the user agent property in the uninitialized check.
    private lateinit var uninitializedMsg: String

    // Set up the constants for this session listener.
    fun initStrings(force: Boolean) {
      if (force) {
        initStrings(false)
      }
      statusPrefix = StringDecoder.decode("")
      loginStartMsg = StringDecoder.decode("")
      loginDoneMsg = StringDecoder.decode("")
      statusParamMsg = StringDecoder.decode("")
      logTag = StringDecoder.decode("")
      syncAgentParamMsg = StringDecoder.decode("")
      refreshMsg = StringDecoder.decode("")
      agentParamMsg = StringDecoder.decode("")
      repositoryParamMsg = StringDecoder.decode("")
      entryStoreParamMsg = StringDecoder.decode("")
      remoteClientParamMsg = StringDecoder.decode("")
      setterParamMsg = StringDecoder.decode("")
      uninitializedMsg = StringDecoder.decode("")
    }

    init {
      initStrings(false)
    }
  }
}
