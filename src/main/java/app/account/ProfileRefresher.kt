/*
 * Refreshes the account's profile list. Construction logs a start message. Execute reads the SSO
 * flag from the account agent's configuration, connects the MSL client unless SSO is disabled, and
 * then starts RefreshAccountWorkflow with an AccountRefreshCallback that wraps this task.
 */
package app.account

import app.agent.AgentManager
import app.account.sync.AccountAgent
import app.account.sync.AccountAgentApi
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.RefreshAccountWorkflow

// アカウント更新後のログ送出＋リフレッシュ
class ProfileRefresher(owner: AgentManager) : AccountTask(owner) {

    init {
        // 初期ログ
        Log.debug(logTag, startMessage)
    }

    override fun execute() {
        Log.debug(logTag, refreshMessage)
        // 設定の取得・判定
        val agentApi = owner.findAgent(AccountAgentApi::class.java) as AccountAgent
        val configStore = agentApi.stateLazy.value
        val ssoSettings = configStore.getConfig().androidSdkConfig
        // A missing androidSdkConfig or a null flag counts as not disabled, so ensureConnected
        // still runs; only an explicit true skips it.
        val ssoDisabled = (ssoSettings?.ssoDisabled == true)
        Log.debugFormat(logTag, resultFormat, ssoDisabled)

        if (!ssoDisabled) {
            userAgent.mslClient.ensureConnected()
        }

        // 完了通知とログ送出
        Log.debug(completionTag, completionMessage)
        RefreshAccountWorkflow(userAgent).refreshProfileList(AccountRefreshCallback(this), true)
    }

    companion object {
        private val logTag: String = AccountRefreshCallback.decode("")

        // 各種メッセージ
        private val startMessage: String = AccountRefreshCallback.decode("")
        private val refreshMessage: String = AccountRefreshCallback.decode("")
        private val completionTag: String = AccountRefreshCallback.decode("")
        private val resultFormat: String = AccountRefreshCallback.decode("")
        private val completionMessage: String = AccountRefreshCallback.decode("")
    }
}
