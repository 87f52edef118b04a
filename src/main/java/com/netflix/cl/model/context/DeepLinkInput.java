package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The deep link the app was opened with.
 */
public class DeepLinkInput extends CLContext {
    private final Boolean isHandled;
    private final String deepLink;
    private final Double version;

    public DeepLinkInput(Boolean isHandled, String deepLink, Double version) {
        this.isHandled = isHandled;
        this.deepLink = deepLink;
        this.version = version;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "isHandled", isHandled);
        ExtCLUtils.addObjectToJson(json, "deepLink", deepLink);
        ExtCLUtils.addObjectToJson(json, "version", version);
        return json;
    }
}
