package app.agent

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import app.lifecycle.ErrorCodes2
import app.auth.GamePlayerSession
import app.profilesync.AutoHandleManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The agent of the game features: it builds the achievements service and, once started, hands it
 * the user agent in the background while it reports ready at once.
 */
class AchievementAgent(clientContext: PlatformClientContext, dependencies: List<String>) :
    BaseAgent(clientContext, dependencies) {

    override val agentName: String = EncodedStrings.decode("")

    val info = app.achievements.AchievementSync(clientContext.getContext())

    val autoHandleManager = AutoHandleManager(clientContext.getContext())

    override fun initialize() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Log.debug(EncodedStrings.decode(""), EncodedStrings.decode(""))
                val userAgent = (environment as AgentManager).findAgent(UserAgent::class.java) as UserAgent
                info.bindUser(userAgent)
                autoHandleManager.initialize(userAgent, (environment as AgentManager).findAgent(GamePlayerSession::class.java) as GamePlayerSession)
            } catch (ex: Exception) {
                Log.errorThrowable(EncodedStrings.decode(""), EncodedStrings.decode(""), ex)
            }
        }
        updateStatus(ErrorCodes2.OK)
    }
}
