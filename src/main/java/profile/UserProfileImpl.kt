/*
 * Holds one user profile and moves it between three forms: a GraphQL details fragment, a JSON
 * object read through InsertContinuation's opt helpers, and a JSON string produced by toString.
 * Both constructors fill the same private fields, which the UserProfile getters and setters then
 * expose. The getters for GUID, name and ucid throw when that value was never set. toString also
 * writes a debug log line of the same JSON with the access token removed.
 */
package profile

import app.graphql.DetailsFragment2
import app.graphql.FeatureConfigHolder
import app.graphql.HandleConfigHolder
import app.graphql.HandleConstraints
import app.graphql.PaymentOption
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.servicemgr.interface_.user.HandleConfiguration
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.InsertContinuation
import org.json.JSONException
import org.json.JSONObject
import unnamed.StringTable

class UserProfileImpl : UserProfile {
    /**
     * getProfileGuid and toString both assert this is non-null with !!, yet either constructor can
     * leave it null.
     */
    private var profileGuid: String? = null;
    /**
     * Set only through setUcid; getUcid throws UninitializedPropertyAccessException while it is
     * still null.
     */
    private var ucid: String? = null; //ucid
    private var profileName: String? = null;
    private var avatarUrl: String? = null;
    private var gamerProfileId: String? = null;
    private var gamerAccessToken: String?  = null;
    private var primaryProfile: Boolean = false;
    private var kidsProfile: Boolean = false;
    private var profilePinLocked: Boolean = false;

    private var primaryLanguage: String? = null;
    private var fullHandle: String? = null;
    private var gamePreferredLanguage: String? = null;
    private var gameDefaultLanguage: String? = null;
    private var handleConfiguration: HandleConfiguration? = null;


    /**
     * Absent booleans in the fragment default to false. Nested values such as the avatar URL and
     * handle become null when any link of their chain is null. The gamer profile id and access
     * token are left unset here.
     */
    constructor(u: DetailsFragment2) {
        profileGuid = u.primaryName;
        setUcid(u.secondaryName);
        profileName = u.optionalName;
        kidsProfile = u.flagTwo ?: false;
        profilePinLocked = u.flagThree ?: false;
        primaryProfile = u.flagOne ?: false;
        primaryLanguage = u.note;
        avatarUrl = u.owner?.url;
        fullHandle = u.metadata?.handle?.fullHandle;
        gamePreferredLanguage = u.summary?.preferredLanguageForGame;
        gameDefaultLanguage = u.summary?.defaultLanguageForGame;
        // The handle configuration is built only when the whole payment-option chain is present
        // and min length, max length and pattern are all non-null; otherwise it stays null. The
        // required flag is passed on as returned, with no default.
        u.extra?.let { o: PaymentOption ->
            o.onUPIConfiguration?.let { t: HandleConfigHolder ->
                t.handleConfiguration?.let { u: FeatureConfigHolder ->
                    u.upiHandleConfiguration?.let { s: HandleConstraints? ->
                        if (s?.getMinLength() != null && s.getMaxLength() != null && s.getPattern() != null) {
                            handleConfiguration = HandleConfiguration(s.getMinLength()!!, s.getMaxLength()!!, s.getPattern()!!, s.getRequired());
                        }
                    }
                }
            }
        }
    }

    /**
     * Each field is read with an opt helper that falls back to a default for a missing key. A
     * JSONException partway through is logged, and fields already read keep their values while the
     * rest stay at their initial values.
     */
    constructor(jsonObject: JSONObject) {
        StringDecoder.decode("");
        try {
            profileGuid = InsertContinuation.optString(jsonObject, StringDecoder.decode(""), null);
            profileName = InsertContinuation.optString(jsonObject, StringDecoder.decode(""), null);
            primaryProfile = InsertContinuation.optBoolean(jsonObject, StringDecoder.decode(""));
            profilePinLocked = InsertContinuation.optBoolean(jsonObject, StringDecoder.decode(""));
            kidsProfile = InsertContinuation.optBoolean(jsonObject, StringDecoder.decode(""));
            val avatarJson: JSONObject? = InsertContinuation.optJsonObject(jsonObject, StringDecoder.decode(""));
            if (avatarJson != null) {
                avatarUrl = InsertContinuation.optString(avatarJson, StringDecoder.decode(""), null);
            }
            gamerProfileId = InsertContinuation.optString(jsonObject, StringDecoder.decode(""), null);
            gamerAccessToken = InsertContinuation.optString(jsonObject, StringDecoder.decode(""), null);
            primaryLanguage = InsertContinuation.optString(jsonObject, StringDecoder.decode(""), null);
            fullHandle = InsertContinuation.optString(jsonObject, StringDecoder.decode(""), null);
            // The ucid read supplies a decoded fallback as its default, and the result is asserted
            // non-null before setUcid stores it.
            setUcid(InsertContinuation.optString(jsonObject, StringDecoder.decode(""), StringDecoder.decode(""))!!);
            val handleJson: JSONObject? = InsertContinuation.optJsonObject(jsonObject, StringDecoder.decode(""));
            if (handleJson != null) {
                // Min and max length are read before the pattern check, but the configuration is
                // kept only when a pattern string is present.
                val minLength: Int = InsertContinuation.optInt(handleJson, StringDecoder.decode(""));
                val maxLength: Int = InsertContinuation.optInt(handleJson, StringDecoder.decode(""));
                val pattern: String? = InsertContinuation.optString(handleJson, StringDecoder.decode(""), null);
                val required: Boolean = InsertContinuation.optBoolean(handleJson, StringDecoder.decode(""));
                val state = HandleConfiguration.decodeState;
                if (pattern != null) {
                    handleConfiguration = HandleConfiguration(minLength, maxLength, pattern, required);
                }
            }
            gamePreferredLanguage = InsertContinuation.optString(jsonObject, StringDecoder.decode(""), null);
            gameDefaultLanguage = InsertContinuation.optString(jsonObject, StringDecoder.decode(""), null);
        } catch (e: JSONException) {
            Log.logException(StringDecoder.decode(""), StringDecoder.decode(""), e);
        }
    }

    /**
     * Optional strings are written only when non-empty, and the two game languages only when
     * non-blank. The GUID, name, flags and ucid are always written. A null GUID or name throws
     * NullPointerException from !!, and a missing ucid throws from getUcid; neither is a
     * JSONException, so neither is caught here.
     */
    override fun toString(): String {
        val json = JSONObject();
        var tokenKey: String? = null;
        try {
            val guidKey: String = StringDecoder.decode("");
            val guid: String? = profileGuid;
            json.put(guidKey, guid!!)
            if (!ConnectivityUtils.isEmpty(gamerProfileId)) {
                json.put(StringDecoder.decode(""), gamerProfileId)
            }
            if (!ConnectivityUtils.isEmpty(gamerAccessToken)) {
                // The key is kept so the logged copy can remove exactly this entry; it stays null
                // when no token was written.
                tokenKey = StringDecoder.decode("");
                json.put(tokenKey, gamerAccessToken)
            }
            val nameKey: String = StringDecoder.decode("");
            val name: String? = profileName;
            json.put(nameKey, name!!)
            val primaryKey: String = StringDecoder.decode("");
            val primary: Boolean = this.primaryProfile;
            json.put(primaryKey, primary)
            json.put(StringDecoder.decode(""), profilePinLocked)
            json.put(StringDecoder.decode(""), kidsProfile)
            if (!ConnectivityUtils.isEmpty(primaryLanguage)) {
                json.put(StringDecoder.decode(""), primaryLanguage)
            }
            if (!ConnectivityUtils.isEmpty(avatarUrl)) {
                val avatarJson: JSONObject = JSONObject();
                // The nested avatar object is attached before it is filled; the outer object holds
                // the same reference, so the later put still shows up in the output.
                json.put(StringDecoder.decode(""), avatarJson)
                val avatarKey: String = StringDecoder.decode("");
                avatarJson.put(avatarKey, avatarUrl)
            }
            if (!ConnectivityUtils.isEmpty(fullHandle)) {
                json.put(StringDecoder.decode(""), fullHandle)
            }
            val preferredLanguage: String? = gamePreferredLanguage;
            if (preferredLanguage != null && !preferredLanguage.isBlank()) {
                json.put(StringDecoder.decode(""), gamePreferredLanguage)
            }
            val defaultLanguage: String? = gameDefaultLanguage;
            if (defaultLanguage != null && !defaultLanguage.isBlank()) {
                json.put(StringDecoder.decode(""), gameDefaultLanguage)
            }
            json.put(StringDecoder.decode(""), getUcid())
            val config: HandleConfiguration? = handleConfiguration;
            if (config != null) {
                // Handle settings go into their own nested object with four entries: min length,
                // max length, pattern and the required flag.
                val handleJson: JSONObject = JSONObject();
                handleJson.put(StringDecoder.decode(""), config.minLength)
                handleJson.put(StringDecoder.decode(""), config.maxLength)
                handleJson.put(StringDecoder.decode(""), config.pattern)
                handleJson.put(StringDecoder.decode(""), config.isHandleRequired)
                json.put(StringDecoder.decode(""), handleJson)
                // Opaque guard: never taken while guardValue keeps its initial value.
                if (guardValue xor 4261 != 0) {
                    while (guardValue + 143 != 33) {
                    }
                    while (true) {
                        guardValue %= 63;
                    }
                }
            }
        } catch (e: JSONException) {
            // After a JSONException, whatever was put before the failure is still logged and
            // returned.
            val args: Array<Any> = arrayOf();
            Log.logExceptionFormat(StringDecoder.decode(""), e, StringDecoder.decode(""), *args)
        }
        // The logged copy leaves out the access token.
        val logged = JSONObject(json.toString());
        if (tokenKey != null) {
            logged.remove(tokenKey)
        }
        val message: String = StringBuilder(StringDecoder.decode("")).append(logged).toString()
        Log.debug(StringDecoder.decode(""), message)
        return json.toString();
    }

    override fun getAvatarUrl(): String? {
        return avatarUrl
    }

    override fun getFullHandle(): String? {
        return fullHandle
    }

    override fun getGameDefaultLanguage(): String? {
        return gameDefaultLanguage
    }

    override fun getGamePreferredLanguage(): String? {
        return gamePreferredLanguage
    }

    override fun getGamerAccessToken(): String? {
        return gamerAccessToken
    }

    override fun getGamerProfileId(): String? {
        return gamerProfileId
    }

    override fun getHandleConfiguration(): HandleConfiguration? {
        return handleConfiguration;
    }

    override fun getPrimaryLanguage(): String? {
        return primaryLanguage
    }

    /**
     * Throws NullPointerException when neither constructor nor JSON supplied a GUID.
     */
    override fun getProfileGuid(): String {
        return profileGuid!!;
    }

    /**
     * Throws NullPointerException when no profile name was supplied.
     */
    override fun getProfileName(): String {
        return profileName!!;
    }

    override fun getUcid(): String {
        // Mirrors a lateinit check: null here means setUcid has never run for this instance.
        return ucid ?: throw UninitializedPropertyAccessException(
            "lateinit property " + StringDecoder.decode(StringTable.get(8030)) + " has not been initialized");
    }

    override fun isKidsProfile(): Boolean {
        return kidsProfile
    }

    override fun isPrimaryProfile(): Boolean {
        return primaryProfile
    }

    override fun isProfilePinLocked(): Boolean {
        return profilePinLocked
    }

    override fun setFullHandle(fullHandle: String?) {
        this.fullHandle = fullHandle
    }

    override fun setGameDefaultLanguage(gameDefaultLanguage: String?) {
        this.gameDefaultLanguage = gameDefaultLanguage
    }

    override fun setGamePreferredLanguage(gamePreferredLanguage: String?) {
        this.gamePreferredLanguage = gamePreferredLanguage
    }

    override fun setGamerAccessToken(gamerAccessToken: String?) {
        this.gamerAccessToken = gamerAccessToken
    }

    override fun setGamerProfileId(gamerProfileId: String?) {
        this.gamerProfileId = gamerProfileId
    }

    /**
     * The setters store values as given, with no checks; passing null clears the handle
     * configuration, and toString then omits it.
     */
    override fun setHandleConfiguration(handleConfiguration: HandleConfiguration?) {
        this.handleConfiguration = handleConfiguration
    }

    override fun setUcid(ucid: String) {
        this.ucid = ucid
    }


    companion object {
        var guardValue = 4261;
    }
}
