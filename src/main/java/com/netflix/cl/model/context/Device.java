package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The device the app runs on.
 */
public class Device extends CLContext {
    private final String device;

    public Device(String device) {
        this.device = device;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "device", device);
        return json;
    }
}
