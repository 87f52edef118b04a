package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PreferredLanguageSet extends ApiStart {
    static String contextType;
    static String languageCodeKey;

    static {
        initPreferredLanguageSetStrings(false);
    }

    public static void initPreferredLanguageSetStrings(boolean staticInit) {
        if (staticInit) initPreferredLanguageSetStrings(false);
        contextType = SavePlayerHandleEnd.decodeString("");
        languageCodeKey = SavePlayerHandleEnd.decodeString("");
    }


    private String languageCode;

    public PreferredLanguageSet(String languageCode, String sessionID, String gamesMessageID) {
        super(sessionID, gamesMessageID);
        this.addContextType(contextType);
        // The code is stored as given, and no format check happens here.
        this.languageCode = languageCode;
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        // Added after the parent's fields, under the key decoded at class load.
        ExtCLUtils.addStringToJson(jsonObject, languageCodeKey, this.languageCode);
        return jsonObject;
    }
}
