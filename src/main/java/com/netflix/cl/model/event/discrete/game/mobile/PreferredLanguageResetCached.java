package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiRequestCached;

import org.json.JSONObject;

public class PreferredLanguageResetCached extends ApiRequestCached {
    static String contextType;

    static {
        initPreferredLanguageResetCachedStrings(false);
    }

    public static void initPreferredLanguageResetCachedStrings(boolean staticInit) {
        if (staticInit) initPreferredLanguageResetCachedStrings(false);
        // True repeats the single assignment through the false path, with the same result.
        contextType = SavePlayerHandleEnd.decodeString("");
    }

    public PreferredLanguageResetCached(String sessionID, String gamesMessageID) {
        super(sessionID, gamesMessageID);
        this.addContextType(contextType);
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }
}
