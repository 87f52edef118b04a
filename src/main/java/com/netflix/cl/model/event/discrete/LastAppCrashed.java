package com.netflix.cl.model.event.discrete;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The app crashed on its previous run.
 */
public class LastAppCrashed extends DiscreteEvent {
    private final String crash;

    public LastAppCrashed(String crash) {
        addContextType("LastAppCrashed");
        this.crash = crash;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "crash", crash);
        return json;
    }
}
