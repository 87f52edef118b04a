/*
 * An ApiStart event that adds one class-level context type when it is built and otherwise
 * serializes exactly as its parent does.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiStart;

import org.json.JSONObject;

public class NetflixUi extends ApiStart {
    static String contextType;

    static {
        initNetflixUiStrings(false);
    }

    public static void initNetflixUiStrings(boolean staticInit) {
        // Passing true runs the body once through the false path and then assigns again, and the
        // result is the same because decodeString gives the same output for the same input.
        if (staticInit) initNetflixUiStrings(false);
        contextType = SavePlayerHandleEnd.decodeString("");
    }

    public NetflixUi(String sessionID, String gamesMessageID) {
        super(sessionID, gamesMessageID);
        this.addContextType(contextType);
    }


    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
