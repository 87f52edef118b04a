package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * An exception was caught or crashed the app.
 */
public class ExceptionOccurred extends DiscreteEvent {
    private final Boolean isFatal;
    private final String error;

    public ExceptionOccurred(Boolean isFatal, String error) {
        addContextType("ExceptionOccurred");
        this.isFatal = isFatal;
        this.error = error;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "isFatal", isFatal);
        ExtCLUtils.addObjectToJson(json, "error", error);
        return json;
    }
}
