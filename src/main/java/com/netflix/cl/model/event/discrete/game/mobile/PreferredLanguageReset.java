package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;

import org.json.JSONObject;

public class PreferredLanguageReset extends ApiStart {
    static String contextType;

    static {
        initPreferredLanguageResetStrings(false);
    }

    public static void initPreferredLanguageResetStrings(boolean staticInit) {
        if (staticInit) initPreferredLanguageResetStrings(false);
        // Assigned by the static block at class load, before any instance can exist, so every
        // constructor call reads the value already set here.
        contextType = SavePlayerHandleEnd.decodeString("");
    }

    public PreferredLanguageReset(String sessionID, String gamesMessageID) {
        super(sessionID, gamesMessageID);
        this.addContextType(contextType);
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }
}
