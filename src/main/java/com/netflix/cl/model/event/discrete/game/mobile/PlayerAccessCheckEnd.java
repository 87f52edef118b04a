package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class PlayerAccessCheckEnd extends ApiEnd {
    static String contextType;
    static String accessKey;

    static {
        initPlayerAccessCheckEndStrings(false);
    }

    public static void initPlayerAccessCheckEndStrings(boolean staticInit) {
        // With true the assignments run twice with identical results.
        if (staticInit) initPlayerAccessCheckEndStrings(false);
        contextType = SavePlayerHandleEnd.decodeString("");
        accessKey = SavePlayerHandleEnd.decodeString("");
    }


    private Boolean access;

    public PlayerAccessCheckEnd(Boolean access, String sessionID, Boolean isSuccessful,
                                Long startTimestamp, String gamesMessageID, Long networkServiceTimeMs,
                                String ownerVersion, String clientDeviceSubtype) {
        super(sessionID, isSuccessful, startTimestamp, gamesMessageID, networkServiceTimeMs, ownerVersion, clientDeviceSubtype);
        this.addContextType(contextType);
        this.access = access;
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        // access is a boxed Boolean, so it goes through addObjectToJson rather than the string
        // helper.
        ExtCLUtils.addObjectToJson(jsonObject, accessKey, this.access);
        return jsonObject;
    }
}
