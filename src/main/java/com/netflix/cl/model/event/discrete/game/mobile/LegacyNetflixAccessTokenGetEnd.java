/*
 * Records the end of the legacy access token call, handing outcome, timing and error fields to
 * ApiEnd and adding one shared context type; toJSONObject returns the parent's JSON unchanged.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;

import org.json.JSONObject;

public class LegacyNetflixAccessTokenGetEnd extends ApiEnd {
    static String eventContextType;

    static {
        initContextType(false);
    }

    public LegacyNetflixAccessTokenGetEnd(String tag, Boolean success, Long durationMs, String apiName, Long startTimeMs, String errorCode, String errorMessage) {
        super(tag, success, durationMs, apiName, startTimeMs, errorCode, errorMessage);
        addContextType(eventContextType);
    }

    /**
     * true runs the recursive false call and then reassigns the same string, so both arguments
     * give the same result.
     */
    public static void initContextType(boolean dummy) {
        if (dummy) {initContextType(false);}
        eventContextType = SavePlayerHandleEnd.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject result = super.toJSONObject();
        return result;
    }
}
