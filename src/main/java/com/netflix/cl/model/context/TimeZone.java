package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The time zone's offset from UTC in milliseconds.
 */
public class TimeZone extends CLContext {
    private final Long offset;

    public TimeZone(Long offset) {
        this.offset = offset;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "offset", offset);
        return json;
    }
}
