package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A call of an SDK API ended.
 */
public abstract class ApiEnd extends DiscreteEvent {
    private final String sessionId;
    private final Boolean isSuccessful;
    private final Long timeMs;
    private final String requestId;
    private final Long durationMs;
    private final String detail;
    private final String subDetail;

    protected ApiEnd(String sessionId, Boolean isSuccessful, Long timeMs, String requestId, Long durationMs, String detail, String subDetail) {
        this.sessionId = sessionId;
        this.isSuccessful = isSuccessful;
        this.timeMs = timeMs;
        this.requestId = requestId;
        this.durationMs = durationMs;
        this.detail = detail;
        this.subDetail = subDetail;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "sessionId", sessionId);
        ExtCLUtils.addObjectToJson(json, "isSuccessful", isSuccessful);
        ExtCLUtils.addObjectToJson(json, "timeMs", timeMs);
        ExtCLUtils.addObjectToJson(json, "requestId", requestId);
        ExtCLUtils.addObjectToJson(json, "durationMs", durationMs);
        ExtCLUtils.addObjectToJson(json, "detail", detail);
        ExtCLUtils.addObjectToJson(json, "subDetail", subDetail);
        return json;
    }
}
