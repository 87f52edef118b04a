package com.netflix.cl.model.context.game;

import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The SDK's version.
 */
public class GameSdkVersion extends CLContext {
    private final String version;

    public GameSdkVersion(String version) {
        this.version = version;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "version", version);
        return json;
    }
}
