package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;

import org.json.JSONObject;

public class PlayerAccessCheck extends ApiStart {
    static String contextType;

    static {
        initPlayerAccessCheckStrings(false);
    }

    public static void initPlayerAccessCheckStrings(boolean staticInit) {
        // True re-enters with false and then assigns again, which gives the same value twice.
        if (staticInit) initPlayerAccessCheckStrings(false);
        contextType = SavePlayerHandleEnd.decodeString("");
    }

    public PlayerAccessCheck(String sessionID, String gamesMessageID) {
        super(sessionID, gamesMessageID);
        // contextType is already set here because class initialization runs before any instance is
        // built.
        this.addContextType(contextType);
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }
}
