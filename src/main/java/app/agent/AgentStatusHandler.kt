/*
 * Orders agent start-up: each agent reports its status here, and a success starts the dependents
 * whose prerequisites are now met. An error instead starts every agent not yet started and ends
 * initialization with that error. Started agents get this handler as their listener, so their own
 * statuses come back through the same method. Initialization ends successfully only when an agent
 * with no dependents reports and every registered agent is ready.
 */
package app.agent

import app.lifecycle.ErrorCodes2 as ErrorCodes
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.util.ThreadChecks

/**
 * Reacts to platform agent status update.
 */
internal class AgentStatusHandler(
  private val platform: NetflixPlatformImpl
) : AgentStatusListener {

  /**
   * Log text fragments, each assigned once by StringDecoder when the companion is first
   * initialized and only joined into log lines below.
   */
  companion object {
    private lateinit var logTag: String
    private lateinit var errorLogPrefix: String
    private lateinit var agentStatusSeparator: String
    private lateinit var statusLogPrefix: String
    private lateinit var noDepsPrefix: String
    private lateinit var noDepsSuffix: String
    private lateinit var elapsedPrefix: String
    private lateinit var elapsedSuffix: String
    private lateinit var dependentsPrefix: String
    private lateinit var listSizeSeparator: String
    private lateinit var dependentsSuffix: String
    private lateinit var resolvedPrefix: String
    private lateinit var alreadyInitPrefix: String
    private lateinit var initCalledSuffix: String

    init {
      logTag = StringDecoder.decode("")
      errorLogPrefix = StringDecoder.decode("")
      agentStatusSeparator = StringDecoder.decode("")
      statusLogPrefix = StringDecoder.decode("")
      noDepsPrefix = StringDecoder.decode("")
      noDepsSuffix = StringDecoder.decode("")
      elapsedPrefix = StringDecoder.decode("")
      elapsedSuffix = StringDecoder.decode("")
      dependentsPrefix = StringDecoder.decode("")
      listSizeSeparator = StringDecoder.decode("")
      dependentsSuffix = StringDecoder.decode("")
      resolvedPrefix = StringDecoder.decode("")
      alreadyInitPrefix = StringDecoder.decode("")
      initCalledSuffix = StringDecoder.decode("")
    }
  }

  override fun onAgentStatus(
      agent: Agent,
      status: Status
  ) {
    // Requires the main thread, because the registry and agent flags below are read and changed
    // without any locking.
    ThreadChecks.verifyMainThread()
    if (status.isError) {
      Log.error(logTag, "$errorLogPrefix${agent.agentName}$agentStatusSeparator${status.statusCode}")
      // On error every registered agent not yet started is started, not only this agent's
      // dependents, and each such agent must be a BaseAgent or the cast throws.
      platform.agentRegistry.agents
          .forEach { dependentAgent ->
            if (!dependentAgent.isInitCalled) {
              (dependentAgent as BaseAgent).start2(this)
            } else {
              Log.warn(logTag, "$alreadyInitPrefix${dependentAgent.agentName}$initCalledSuffix")
            }
          }
      // The failure is reported together with the agent that produced it.
      platform.notifyInitComplete(status, agent)
    } else {
      Log.debug(logTag, "$statusLogPrefix${agent.agentName}")
      val agentName = agent.agentName
      // An agent without a name has no dependents entry, so it goes straight to the completion
      // check.
      val dependents: List<Agent> = if (agentName == null) {
        emptyList()
      } else {
        platform.agentRegistry.dependentsByName[agentName] ?: emptyList()
      }
      if (dependents.isEmpty()) {
        Log.debug(logTag, "$noDepsPrefix${agent.agentName}$noDepsSuffix")
        // Completion is checked only when an agent with no dependents reports; a success that
        // starts dependents leaves the check to their later reports.
        val notReady = platform.agentRegistry.agentsByName.values.find {
          !it.isReady
        }
        // Initialization is complete once every registered agent reports ready
        if (notReady == null) {
          // Logs milliseconds since initStartTime, for example a start at 1000 and a current time
          // of 3500 logs 2500.
          Log.debug(logTag, "$elapsedPrefix${System.currentTimeMillis() - platform.initStartTime}$elapsedSuffix")
          platform.notifyInitComplete(ErrorCodes.OK, null)
        }
      } else {
        Log.debug(logTag, "$dependentsPrefix${agent.agentName}$listSizeSeparator${dependents.size}$dependentsSuffix")
        dependents.forEach { dependent ->
          if (dependent.addDependencyResolved(agent.agentName) && !dependent.isInitCalled) {
            Log.debug(logTag, "$resolvedPrefix${dependent.agentName}")
            (dependent as BaseAgent).start2(this)
          }
        }
      }

    }
  }
}
