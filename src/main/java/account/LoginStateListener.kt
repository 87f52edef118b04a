package account

import com.netflix.mediaclient.android.app.Status
import profile.ProfileList

/** Gets the outcome of a password sign-in: the account's profiles on success, and the status. */
interface LoginStateListener {
    fun onLoginComplete(profiles: ProfileList?, status: Status)
}
