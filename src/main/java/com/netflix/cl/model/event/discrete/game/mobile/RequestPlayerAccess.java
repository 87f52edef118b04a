package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;

import org.json.JSONObject;

public class RequestPlayerAccess extends ApiStart {
    static String contextType;

    static {
        initRequestPlayerAccessStrings(false);
    }

    public static void initRequestPlayerAccessStrings(boolean staticInit) {
        if (staticInit) initRequestPlayerAccessStrings(false);
        // Set at class load, before the constructor can read it. True just repeats the assignment.
        contextType = SavePlayerHandleEnd.decodeString("");
    }

    public RequestPlayerAccess(String sessionID, String gamesMessageID) {
        super(sessionID, gamesMessageID);
        this.addContextType(contextType);
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }
}
