/*
 * Pairs an optional ProfileList with the Status of a sign-in attempt. The companion fills three
 * label strings through LoginManager.decodeString when the class first loads. initStrings(true)
 * repeats the same assignments.
 */
package account

import com.netflix.mediaclient.android.app.Status
import profile.ProfileList

data class LoginResult(
    val accountData: ProfileList?,
    val status: Status,
) {

    companion object {
        lateinit var statusParam: String
        lateinit var toStringMiddle: String
        lateinit var toStringPrefix: String

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            toStringPrefix = LoginManager.decodeString("")
            statusParam = LoginManager.decodeString("")
            toStringMiddle = LoginManager.decodeString("")
        }
    }

}
