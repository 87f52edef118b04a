/*
 * Holds one user profile and converts it between formats. One constructor copies fields from a
 * canSendEvent fragment, and the other reads them from a JSONObject. toString writes the same
 * fields back to JSON using the keys the JSON constructor reads, so its output can be parsed back
 * by that constructor. Both constructors leave a field at its default (null or false) when the
 * source has no value for it. The flag fields, language and avatar can only be set inside this
 * class, while the handle, ids and token can be set from outside.
 */
package com.netflix.mediaclient.service.webclient.model.leafs

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.ConnectivityUtils as addContext
import com.netflix.nfgsdk.internal.graphql.data.fragment.canSendEvent
import org.json.JSONException
import org.json.JSONObject
import unnamed._u6e8u6e6u6e4

class AuthFailureError : UserProfile {

    /**
     * guid and name back the non-null profileGuid and profileName getters. They stay null until a
     * constructor fills them, and reading either getter while it is null throws.
     */
    private var guid: String? = null
    private var name: String? = null
    override var isKidsProfile: Boolean = false
        private set
    override var isProfilePinLocked: Boolean = false
        private set
    override var isPrimaryProfile: Boolean = false
        private set
    override var primaryLanguage: String? = null
        private set
    override var avatarUrl: String? = null
        private set
    /**
     * These fields have public setters, so code outside the constructors may overwrite them after
     * parsing.
     */
    override var fullHandle: String? = null
    override var ucid: String? = null
    override var handleConfiguration: HandleConfiguration? = null
    override var gamerProfileId: String? = null
    override var loggingId: String? = null
    override var gamerAccessToken: String? = null

    override val profileGuid: String
        get() = guid!!

    override val profileName: String
        get() = name!!

    /**
     * Constructor
     */
    constructor(event: canSendEvent) {
        guid = event.NetworkError()
        ucid = event.JSONException()
        name = event.ParseError()
        // A flag missing from the fragment becomes false rather than null, the same default the
        // JSON constructor uses.
        isKidsProfile = event.AuthFailureError() ?: false
        isProfilePinLocked = event.valueOf() ?: false
        isPrimaryProfile = event.NoConnectionError() ?: false
        primaryLanguage = event.`Request$ResourceLocationType`()
        avatarUrl = event.values()?.NetworkError()

        // fullHandle ends up null if any link in this call chain returns null.
        fullHandle = event.ServerError()?.AuthFailureError()?.NoConnectionError()

        // apply makes the nested object the receiver, so the calls inside refer to it. The block
        // is skipped entirely if any step of the chain is null, which leaves handleConfiguration
        // null.
        event.Request()?.NetworkError()?.ParseError()?.ParseError()?.apply {
            // A configuration is built only when all three values are present. The fourth value is
            // passed as it is, even when it is null.
            if (NoConnectionError() != null && JSONException() != null && NetworkError() != null) {
                handleConfiguration = HandleConfiguration(
                    NoConnectionError()!!.toInt(),
                    JSONException()!!.toInt(),
                    NetworkError()!!,
                    ParseError()
                )
            }
        }
    }

    /**
     * Constructor
     *
     * @param json user profile JSON
     */
    constructor(json: JSONObject) {
        // Each key is read only when it is present and not JSON null; otherwise strings stay null
        // and flags stay false. A JSONException from a wrongly typed value jumps to the catch, so
        // fields assigned before it keep their values and later ones keep their defaults.
        try {
            // guid
            guid = if (!json.isNull("guid")) json.getString("guid") else null
            // name
            name = if (!json.isNull("name")) json.getString("name") else null
            // isPrimaryProfile
            isPrimaryProfile = if (!json.isNull("isPrimary")) json.getBoolean("isPrimary") else false
            // isProfilePinLocked
            isProfilePinLocked =
                if (!json.isNull("isPinLocked")) json.getBoolean("isPinLocked") else false
            // isKidsProfile
            isKidsProfile = if (!json.isNull("isKids")) json.getBoolean("isKids") else false
            // extract avatar data
            val avatar = if (!json.isNull("avatar")) json.getJSONObject("avatar") else null
            // avatarUrl stays null when there is no avatar object or the object has no url.
            if (avatar != null) {
                // avatar url
                avatarUrl = if (!avatar.isNull("url")) avatar.getString("url") else null
            }
            // gaming profile id
            gamerProfileId =
                if (!json.isNull("profileGamingId")) json.getString("profileGamingId") else null
            // gamer access token
            gamerAccessToken =
                if (!json.isNull("gamerAccessToken")) json.getString("gamerAccessToken") else null
            // logging profile id
            loggingId =
                if (!json.isNull("profileLoggingId")) json.getString("profileLoggingId") else null
            // get primaryLanguage if available
            primaryLanguage =
                if (!json.isNull("primaryLanguage")) json.getString("primaryLanguage") else null
            // get fullHandle if present
            fullHandle = if (!json.isNull("fullHandle")) json.getString("fullHandle") else null
            // get ucid if present
            ucid = if (!json.isNull("ucid")) json.getString("ucid") else null
            // handle configuration if available
            val handleJson: JSONObject? =
                if (!json.isNull("handleConfiguration")) json.getJSONObject("handleConfiguration") else null
            if (handleJson != null && !handleJson.isNull("handlePattern")) {
                // Missing lengths become -1 and a missing isHandleRequired becomes false. For
                // example, {"handlePattern":"x"} yields min -1, max -1, pattern x and not
                // required.
                handleConfiguration = HandleConfiguration(
                    if (!handleJson.isNull("minHandleLength")) handleJson.getInt("minHandleLength") else -1,
                    if (!handleJson.isNull("maxHandleLength")) handleJson.getInt("maxHandleLength") else -1,
                    (if (!handleJson.isNull("handlePattern")) handleJson.getString("handlePattern") else null)!!,
                    if (!handleJson.isNull("isHandleRequired")) handleJson.getBoolean(
                        "isHandleRequired"
                    ) else false
                )
            }
        } catch (e: JSONException) {
            // The error is only logged, so construction still succeeds with a partly filled
            // profile.
            Log.warnThrowable(TAG, _u6e8u6e6u6e4.`_۟ۦۥ`(7791), e)
        }
    }

    /*
     * return user profile as string
     */
    override fun toString(): String {
        val json = JSONObject()
        try {
            // profileGuid and profileName use !!, so serializing requires guid and name to have
            // been set.
            json.put("guid", profileGuid)
            // Optional strings are written only when addContext.isNotEmpty accepts the value,
            // and an omitted key reads back as null in the JSON constructor.
            if (addContext.isNotEmpty(gamerProfileId)) {
                json.put("profileGamingId", gamerProfileId)
            }
            if (addContext.isNotEmpty(loggingId)) {
                json.put("profileLoggingId", loggingId)
            }
            if (addContext.isNotEmpty(gamerAccessToken)) {
                json.put("gamerAccessToken", gamerAccessToken)
            }
            json.put("name", profileName)
            json.put("isPrimary", isPrimaryProfile)
            json.put("isPinLocked", isProfilePinLocked)
            json.put("isKids", isKidsProfile)
            if (addContext.isNotEmpty(primaryLanguage)) {
                json.put("primaryLanguage", primaryLanguage)
            }
            if (addContext.isNotEmpty(avatarUrl)) {
                val avatar = JSONObject()
                // The avatar object is attached before its url is put. The outer JSON holds that
                // same object, so the url still appears in the output.
                json.put("avatar", avatar)
                avatar.put("url", avatarUrl)
            }
            if (addContext.isNotEmpty(fullHandle)) {
                json.put("fullHandle", fullHandle)
            }

            // ucid is written whenever it is non-null, without the addContext check used for the
            // strings above.
            if (ucid != null) {
                json.put("ucid", ucid)
            }

            // The nested key names mirror the ones the JSON constructor reads, so lengths and
            // pattern come back unchanged when parsed.
            if (handleConfiguration != null) {
                val handleJson = JSONObject()
                handleJson.put("minHandleLength", handleConfiguration!!.minLength)
                handleJson.put("maxHandleLength", handleConfiguration!!.maxLength)
                handleJson.put("handlePattern", handleConfiguration!!.pattern)
                handleJson.put("isHandleRequired", handleConfiguration!!.isHandleRequired)
                json.put("handleConfiguration", handleJson)
            }
        } catch (e: JSONException) {
            Log.logExceptionFormat(TAG, e, _u6e8u6e6u6e4.`_۟ۦۥ`(7793), *arrayOf<Any>())
        }
        Log.debug(TAG, "user string=$json")
        return json.toString()
    }

    companion object {
        private val TAG = _u6e8u6e6u6e4.`_۟ۦۥ`(7792)
    }
}
