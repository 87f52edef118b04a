package app.agent

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import app.lifecycle.ErrorCodes2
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

    override fun initialize() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                Log.debug(EncodedStrings.decode(""), EncodedStrings.decode(""))
                info.bindUser((environment as AgentManager).findAgent(UserAgent::class.java) as UserAgent)
            } catch (ex: Exception) {
                Log.errorThrowable(EncodedStrings.decode(""), EncodedStrings.decode(""), ex)
            }
        }
        updateStatus(ErrorCodes2.OK)
    }
}
