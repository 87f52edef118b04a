package com.netflix.cl.model.context.game.mobile;

import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The game's version name and code.
 */
public class GameAppVersion extends CLContext {
    private final String versionName;
    private final Long versionCode;

    public GameAppVersion(String versionName, Long versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "versionName", versionName);
        ExtCLUtils.addObjectToJson(json, "versionCode", versionCode);
        return json;
    }
}
