package login

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.api.ProfileGateReason

/**
 * The end of a sign-in attempt: how it ended, its status, a note on why, and why the profile
 * gate follows when it does.
 */
data class LoginResult(
    val step: LoginStep,
    val status: Status,
    val message: String? = null,
    val profileGateReason: ProfileGateReason? = null,
    val fromCache: Boolean = false,
)
