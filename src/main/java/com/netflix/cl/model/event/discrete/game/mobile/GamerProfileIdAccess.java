/*
 * Records access to the gamer profile id as a single ApiBase event built from a tag and an API
 * name, with one extra context type that the static initializer assigns before any instance
 * exists; the JSON output is inherited unchanged.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiBase;

import org.json.JSONObject;

/**
 * This event represents when a game accesses the gamer profile id.
 */
public class GamerProfileIdAccess extends ApiBase {
    static String eventContextType;

    static {
        initContextType(false);
    }

    public GamerProfileIdAccess(String tag, String apiName) {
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
