package account

import com.netflix.mediaclient.servicemgr.interface_.user.User
import org.json.JSONObject

/**
 * The signed-in account as the preferences keep it: one JSON object with the owner's guid and
 * profile name.
 */
class AccountData(json: String) : User {
    private val data = JSONObject(json)

    override fun getUserGuid(): String? = data.optString(userGuidKey, null)

    override fun getProfileName(): String? = data.optString(profileNameKey, null)

    override fun toString(): String = data.toString()

    companion object {
        private val userGuidKey = LoginManager.decodeString("")
        private val profileNameKey = LoginManager.decodeString("")
    }
}
