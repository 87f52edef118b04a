/*
 * Describes an error as a message, a code, a user-visibility flag and a nested
 * com.netflix.cl.model.Error cause, and adds them to the base Data JSON. Key names are static and
 * filled by initKeys from a static initializer before any instance is used.
 */
package com.netflix.cl.model.game.mobile;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Error extends Data {
    static String errorStringKey;

    static String userVisibleKey;

    static String codeKey;
    static String causeKey;
    private String errorString;
    private String code;
    private Boolean userVisible;
    /**
     * Fully qualified because this class's own simple name Error shadows both that model type and
     * java.lang.Error.
     */
    private com.netflix.cl.model.Error cause;

    static {
        initKeys(false);
    }

    /**
     * With true, the false-path assignments run first and are then repeated, leaving identical
     * keys.
     */
    public static void initKeys(boolean isRandom) {
        if (isRandom) {
            initKeys(false);
        }

        errorStringKey = AppTamperingType.decodeString("");
        userVisibleKey = AppTamperingType.decodeString("");
        codeKey = AppTamperingType.decodeString("");
        causeKey = AppTamperingType.decodeString("");
    }

    public Error(String errorString, String code, Boolean userVisible, com.netflix.cl.model.Error cause) {
        this.errorString = errorString;
        this.code = code;
        this.userVisible = userVisible;
        this.cause = cause;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = super.toJSONObject();
        // The two strings go through addStringToJson, while the Boolean and the nested cause go
        // through addObjectToJson.
        ExtCLUtils.addStringToJson(jsonObject, errorStringKey, errorString);
        ExtCLUtils.addStringToJson(jsonObject, codeKey, code);
        ExtCLUtils.addObjectToJson(jsonObject, userVisibleKey, userVisible);
        ExtCLUtils.addObjectToJson(jsonObject, causeKey, cause);
        return jsonObject;
    }
}
