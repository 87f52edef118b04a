package app.account.sync

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

/**
 * Applies the signed-in or the signed-out part of the stored configuration when the user signs in
 * or out.
 */
internal class AccountListener(private val agent: AccountAgent) : UserStatusListener {
    override fun onLogin() {
        AccountAgent.applyAction(agent, SyncAction.SignedInAction)
    }

    override fun onLogout(logoutReason: UserAgent.LogoutReason) {
        AccountAgent.applyAction(agent, SyncAction.SignedOutAction)
    }

    override fun onProfileChange(success: Boolean) {
    }
}
