package com.netflix.cl.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the data objects nested in events; subclasses add their fields to the object built here.
 */
public abstract class Data implements JsonSerializer {

    @Override
    public JSONObject toJSONObject() throws JSONException {
        return new JSONObject();
    }
}
