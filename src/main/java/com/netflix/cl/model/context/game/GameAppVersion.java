package com.netflix.cl.model.context.game;

import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The game's version.
 */
public class GameAppVersion extends CLContext {
    private final String version;

    public GameAppVersion(String version) {
        this.version = version;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "version", version);
        return json;
    }
}
