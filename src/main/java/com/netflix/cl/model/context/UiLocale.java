package com.netflix.cl.model.context;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The language the SDK's screens show.
 */
public class UiLocale extends CLContext implements Exclusive {
    private final String locale;

    public UiLocale(String locale) {
        this.locale = locale;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "locale", locale);
        return json;
    }
}
