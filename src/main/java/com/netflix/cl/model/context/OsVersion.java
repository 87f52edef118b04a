package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The OS version.
 */
public class OsVersion extends CLContext {
    private final String osVersion;

    public OsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "osVersion", osVersion);
        return json;
    }
}
