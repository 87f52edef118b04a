/*
 * Records the start of an API call as an ApiStart event and adds one extra context type, held in a
 * static string that the class's static initializer sets before any constructor can run.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;

import org.json.JSONObject;

/**
 * This event represents the start of the current profile get API call
 */
public class CurrentProfileGet extends ApiStart {
    static String eventContextType;

    static {
        initContextType(false);
    }

    public CurrentProfileGet(String tag, String apiName) {
        super(tag, apiName);
        addContextType(eventContextType);
    }

    public static void initContextType(boolean dummy) {
        if (dummy) {initContextType(false);}
        eventContextType = SavePlayerHandleEnd.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
