package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The device's electronic serial number.
 */
public class Esn extends CLContext {
    private final String esn;

    public Esn(String esn) {
        this.esn = esn;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "esn", esn);
        return json;
    }
}
