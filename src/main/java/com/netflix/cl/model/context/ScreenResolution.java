package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The screen size in pixels.
 */
public class ScreenResolution extends CLContext {
    private final Long width;
    private final Long height;

    public ScreenResolution(Long width, Long height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "width", width);
        ExtCLUtils.addObjectToJson(json, "height", height);
        return json;
    }
}
