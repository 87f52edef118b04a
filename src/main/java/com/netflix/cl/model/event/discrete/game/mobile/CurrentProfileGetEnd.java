/*
 * Records the end of an API call, passing the success flag, timing and error fields straight to
 * ApiEnd and adding one shared context type; serialization is entirely inherited.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;

import org.json.JSONObject;

/**
 * This event represents the end of the current profile get API call
 */
public class CurrentProfileGetEnd extends ApiEnd {
    static String eventContextType;

    static {
        initContextType(false);
    }

    public CurrentProfileGetEnd(String tag, Boolean success, Long durationMs, String apiName, Long startTimeMs, String errorCode, String errorMessage) {
        super(tag, success, durationMs, apiName, startTimeMs, errorCode, errorMessage);
        addContextType(eventContextType);
    }

    /**
     * Calling this again reassigns the shared string that later constructors read; true only
     * repeats the assignment.
     */
    public static void initContextType(boolean dummy) {
        if (dummy) {initContextType(false);}
        eventContextType = SavePlayerHandleEnd.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
