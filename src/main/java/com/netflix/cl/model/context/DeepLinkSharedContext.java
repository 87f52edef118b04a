package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The shared payload a deep link carried.
 */
public class DeepLinkSharedContext extends CLContext {
    private final String sharedContext;

    public DeepLinkSharedContext(String sharedContext) {
        this.sharedContext = sharedContext;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "sharedContext", sharedContext);
        return json;
    }
}
