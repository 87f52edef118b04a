package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiRequestCached;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PreferredLanguageSetCached extends ApiRequestCached {
    static String contextType;
    static String languageCodeKey;

    static {
        initPreferredLanguageSetCachedStrings(false);
    }

    public static void initPreferredLanguageSetCachedStrings(boolean staticInit) {
        // True repeats both assignments once more, with identical values.
        if (staticInit) initPreferredLanguageSetCachedStrings(false);
        contextType = SavePlayerHandleEnd.decodeString("");
        languageCodeKey = SavePlayerHandleEnd.decodeString("");
    }


    private String languageCode;

    public PreferredLanguageSetCached(String languageCode, String sessionID, String gamesMessageID) {
        super(sessionID, gamesMessageID);
        this.addContextType(contextType);
        // Kept only for serialization, and read nowhere else in this class.
        this.languageCode = languageCode;
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, languageCodeKey, this.languageCode);
        return jsonObject;
    }
}
