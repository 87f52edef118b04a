package com.netflix.cl.model.context;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The device's language.
 */
public class DeviceLocale extends CLContext {
    private final String locale;

    public DeviceLocale(String locale) {
        this.locale = locale;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "locale", locale);
        return json;
    }
}
