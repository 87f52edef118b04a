package com.netflix.cl.model.event.session;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Ends a session; it carries the id of the session it ends.
 */
public class SessionEnded extends DiscreteEvent {
    private final Long sessionId;

    public SessionEnded(Session session) {
        addContextType("SessionEnded");
        this.sessionId = session.getId();
    }

    public Long getSessionId() {
        return sessionId;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "sessionId", sessionId);
        return json;
    }
}
