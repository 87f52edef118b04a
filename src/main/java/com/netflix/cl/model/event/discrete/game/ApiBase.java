package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A call of an SDK API.
 */
public abstract class ApiBase extends DiscreteEvent {
    private final String sessionId;
    private final String requestId;

    protected ApiBase(String sessionId, String requestId) {
        this.sessionId = sessionId;
        this.requestId = requestId;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "sessionId", sessionId);
        ExtCLUtils.addObjectToJson(json, "requestId", requestId);
        return json;
    }
}
