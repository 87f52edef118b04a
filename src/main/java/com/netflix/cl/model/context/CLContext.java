package com.netflix.cl.model.context;

import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A fact about the device, app or user that the Logger adds to every envelope while it is set.
 */
public abstract class CLContext implements JsonSerializer {

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        ExtCLUtils.addStringToJson(json, "type", getClass().getSimpleName());
        return json;
    }
}
