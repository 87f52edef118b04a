/*
 * Records the request for a legacy access token as an ApiStart event with one added context type,
 * shared by all instances and assigned in the static block.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;

import org.json.JSONObject;

/**
 * This event represents requesting legacy Netflix access token
 */
public class LegacyNetflixAccessTokenGet extends ApiStart {
    static String eventContextType;

    static {
        initContextType(false);
    }

    public LegacyNetflixAccessTokenGet(String tag, String apiName) {
        super(tag, apiName);
        addContextType(eventContextType);
    }

    public static void initContextType(boolean dummy) {
        if (dummy) {initContextType(false);}

        eventContextType = SavePlayerHandleEnd.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        // Nothing is added on top of the ApiStart JSON.
        JSONObject result = super.toJSONObject();
        return result;
    }
}
