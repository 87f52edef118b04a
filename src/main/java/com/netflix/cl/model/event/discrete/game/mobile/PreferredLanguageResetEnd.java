package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;

import org.json.JSONObject;

public class PreferredLanguageResetEnd extends ApiEnd {
    static String contextType;

    static {
        initPreferredLanguageResetEndStrings(false);
    }

    public static void initPreferredLanguageResetEndStrings(boolean staticInit) {
        // The static block passes false. Passing true only performs the same assignment one extra
        // time, since decodeString is deterministic.
        if (staticInit) initPreferredLanguageResetEndStrings(false);
        contextType = SavePlayerHandleEnd.decodeString("");
    }


    public PreferredLanguageResetEnd(String sessionID, Boolean isSuccessful,
                                     Long startTimestamp, String gamesMessageID, Long networkServiceTimeMs,
                                     String ownerVersion, String clientDeviceSubtype) {
        super(sessionID, isSuccessful, startTimestamp, gamesMessageID, networkServiceTimeMs, ownerVersion, clientDeviceSubtype);
        this.addContextType(contextType);
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }
}
