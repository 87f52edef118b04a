/*
 * Completes a profile switch. Execute takes the pending session from the DRM agent's session
 * store, clears the store, and compares the session's name with expectedProfileId. On a match it
 * fetches the account on an IO coroutine. Back on the main thread, an OK status records the new
 * profile, reconnects the MSL client and refreshes the profile list, while any other status clears
 * the stored flag and handles session expiry. A missing or mismatched session takes that expiry
 * path at once.
 */
package app.account

import account.AccountRepository
import app.agent.AgentManager
import app.context3.ComponentKey
import app.context3.MslDrmAgent
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.RefreshAccountWorkflow
import com.netflix.mediaclient.service.user.ProfileSwitchReason
import com.netflix.nfgsdk.internal.graphql.impl.GraphQLRepositoryImpl as ClientConfig
import credentials.ProfileFetchRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// プロファイル切り替え後のログ＋リフレッシュ処理
class ProfileSwitcher(owner: AgentManager, val expectedProfileId: String) : AccountTask(owner) {

    // プロファイル切り替えとリフレッシュ
    private val refreshBlock: () -> Unit = {
        Log.debug(logTag, refreshMsg)
        val drmAgent = (owner.findAgent(ComponentKey::class.java) as MslDrmAgent)
        val sessionStore = drmAgent.session
        // 保留中のセッションを取り出してからクリアする
        val synchronizedSession = synchronized(sessionStore) {
            // Peek and clear run under one lock on the store, so no other synchronized writer can
            // add a session between them; the session is consumed whether or not it matches.
            val session = sessionStore.session.peek()
            sessionStore.session.clear()
            session
        }
        if (synchronizedSession != null && expectedProfileId == synchronizedSession.name) {
            Log.debug(completionTag, completionMsg)
            // A new CoroutineScope is created on each run and not kept, so nothing in this task
            // can cancel the launched fetch.
            CoroutineScope(Dispatchers.IO).launch {
                // The request is built from the session's key pair and certificate, but only its
                // class name is used, in the success and failure logs.
                val request = ProfileFetchRequest(synchronizedSession.keyPair, synchronizedSession.certificate)
                val repository = AccountRepository((owner.findAgent(ComponentKey::class.java) as MslDrmAgent).getGraphQLRepository() as ClientConfig)
                val accountResult = repository.fetchAccount()
                withContext(Dispatchers.Main) {
                    val userStore = userAgent.userStore
                    if (accountResult.statusCode == StatusCode.OK) {
                        val reqName = request.javaClass.simpleName
                        Log.debug(logTag, successPrefix + reqName)
                        userStore.userStateStore.update(synchronizedSession.name)
                        // When profiles is null, setCurrentProfile is skipped, but the user state
                        // store has already been updated with the session name.
                        if (userStore.profiles != null) {
                            userStore.setCurrentProfile(expectedProfileId, ProfileSwitchReason.SWITCHED)
                        }
                        val mslClient = userAgent.mslClient
                        mslClient.ensureConnected()
                        Log.debug(completionTag, completionMessage)
                        // The label is needed because inside the coroutine blocks this refers to
                        // the coroutine scope, not the task.
                        RefreshAccountWorkflow(userAgent).refreshProfileList(AccountRefreshCallback(this@ProfileSwitcher), true)
                    } else {
                        val reqName = request.javaClass.simpleName
                        Log.warn(logTag, failurePrefix + reqName)
                        userAgent.clearStoredFlag()
                        userAgent.handleSessionExpiry()
                    }
                }
            }
        } else {
            Log.warnFormat(logTag, expectedMismatchFmt, expectedProfileId)
            userAgent.clearStoredFlag()
            userAgent.handleSessionExpiry()
        }
    }

    override fun execute() {
        refreshBlock.invoke()
    }

    companion object {
        private val logTag: String = AccountRefreshCallback.decode("")

        // メッセージ文言・ログフォーマット
        private val refreshMsg: String = AccountRefreshCallback.decode("")
        private val completionTag: String = AccountRefreshCallback.decode("")
        private val completionMsg: String = AccountRefreshCallback.decode("")
        private val failurePrefix: String = AccountRefreshCallback.decode("")
        private val successPrefix: String = AccountRefreshCallback.decode("")
        private val expectedMismatchFmt: String = AccountRefreshCallback.decode("")
        private val completionMessage: String = AccountRefreshCallback.decode("")
    }
}
