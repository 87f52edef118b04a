package com.netflix.cl.model.context.game.mobile;

import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The web view package the device has.
 */
public class AndroidWebViewPackageInfo extends CLContext {
    private final String packageName;
    private final String versionName;

    public AndroidWebViewPackageInfo(String packageName, String versionName) {
        this.packageName = packageName;
        this.versionName = versionName;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "packageName", packageName);
        ExtCLUtils.addObjectToJson(json, "versionName", versionName);
        return json;
    }
}
