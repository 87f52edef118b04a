package app.status

import app.auth.ResultCallback
import app.graphql2.NgpAccessResult
import app.graphql2.UpdateProfileMutation
import app.lifecycle.ErrorCodes2
import com.netflix.mediaclient.service.user.UserAgent
import games.result.ActionMessage
import games.result.ReasonMessage
import games.result.StatusResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Checks the player's access with the server's access mutation for the given tokens, and hands
 * the outcome to a [ResultCallback] on the main thread.
 */
class StatusRepository(
    @JvmField val api: UserAgent,
    accessToken: String?,
    gamerAccessToken: String?,
) {
    @JvmField
    val mutation = UpdateProfileMutation(accessToken, gamerAccessToken, null)

    fun requestStatus(callback: ResultCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            StatusFetchCoroutine(this@StatusRepository, callback).fetch()
        }
    }

    companion object {
        // Renewed tokens and limits when access is granted, the action when it is denied.
        @JvmStatic
        fun toStatusResult(owner: StatusRepository, checkAccess: NgpAccessResult): StatusResult {
            val access = checkAccess.onNGPAccess
            val denied = checkAccess.onNGPAccessDeniedError
            val limitsError = access?.limits?.limitsExceededError
            return StatusResult(
                ErrorCodes2.OK,
                access?.renewedAccessToken?.token,
                access?.ngpTokenExpirationEpoch,
                access?.limits?.limits?.token,
                limitsError?.let { ReasonMessage(it.reason?.value, it.localizedString?.value) },
                denied?.let { ActionMessage(it.action.rawValue, it.localizedString?.value) },
            )
        }
    }
}
