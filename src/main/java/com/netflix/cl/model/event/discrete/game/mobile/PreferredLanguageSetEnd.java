package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PreferredLanguageSetEnd extends ApiEnd {
    static String languageCodeKey;
    static String contextType;

    static {
        initPreferredLanguageSetEndStrings(false);
    }

    public static void initPreferredLanguageSetEndStrings(boolean staticInit) {
        // Here the key is assigned before the context type. The two assignments are independent,
        // so their order does not matter.
        if (staticInit) initPreferredLanguageSetEndStrings(false);
        languageCodeKey = SavePlayerHandleEnd.decodeString("");
        contextType = SavePlayerHandleEnd.decodeString("");
    }


    private String languageCode;

    public PreferredLanguageSetEnd(String languageCode, String sessionID, Boolean isSuccessful,
                                   Long startTimestamp, String gamesMessageID, Long networkServiceTimeMs,
                                   String ownerVersion, String clientDeviceSubtype) {
        super(sessionID, isSuccessful, startTimestamp, gamesMessageID, networkServiceTimeMs, ownerVersion, clientDeviceSubtype);
        this.addContextType(contextType);
        this.languageCode = languageCode;
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, languageCodeKey, this.languageCode);
        return jsonObject;
    }
}
