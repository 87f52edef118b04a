/*
 * An ApiStart event for a player auth code request, where ApiStart handles the request id and
 * session id. This class only adds its own context type after the parent's, and its toJSONObject
 * returns the parent's JSON unchanged.
 */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONObject;

public class GetPlayerAuthCode extends ApiStart {
    static String contextType;

    static {
        initStaticKeys(false);
    }

    public GetPlayerAuthCode(String requestId, String gameplaySessionId) {
        super(requestId, gameplaySessionId);
        this.addContextType(contextType);
    }

    public static void initStaticKeys(boolean overrideOriginal) {
        if(overrideOriginal) {
            initStaticKeys(false);
        }

        contextType = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }
}
