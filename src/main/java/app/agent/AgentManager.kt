/*
 * Keeps the registered agents in a map keyed by agent name and gives them a shared environment: a
 * store API, a started worker thread, and an activity tracker registered with the application. All
 * of this setup happens at construction. Later lookups go either by exact name or by the first
 * agent that is an instance of a given class.
 */
package app.agent

import android.app.Application
import android.os.HandlerThread
import app.lifecycle.ActivityTracker
import com.netflix.mediaclient.service.Agent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

class AgentManager(
    context: PlatformClientContext,
    agents: List<Agent>,
) : AgentEnvironment {
    val workerThread: HandlerThread
    override val activityCallbacks: ActivityTracker
        get() = lifecycleCallbacks
    val storeApi: NgpStoreApi
    val agentsByName: MutableMap<String, Agent> = mutableMapOf()
    /**
     * Kotlin runs initializers and init blocks in declaration order, so this is assigned before
     * the init block registers it through activityCallbacks.
     */
    val lifecycleCallbacks: ActivityTracker = ActivityTracker(context)

    init {
        agents.forEach {
            // An agent whose name is already in the map replaces the earlier entry.
            agentsByName.put(it.agentName, it)
        }

        storeApi = NgpStoreApi.createNgpStoreApi(context, this)
        workerThread = HandlerThread(EncodedStrings.decode(""))
        workerThread.start()
        val application = context.d() as Application
        application.registerActivityLifecycleCallbacks(activityCallbacks)
    }

    override fun getCallbackList(): ActivityTracker = lifecycleCallbacks

    /**
     * Returns the first agent, in map iteration order, that is an instance of the class, or null
     * when none is.
     */
    fun findAgent(locatorClass: Class<*>): Agent? {
        return agentsByName.values.firstOrNull { locatorClass.isInstance(it) } as? Agent
    }

    fun findAgentByName(agentName: String): Agent? = agentsByName[agentName]
}
