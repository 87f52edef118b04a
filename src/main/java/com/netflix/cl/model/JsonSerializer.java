package com.netflix.cl.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Anything the client logger can write into an event's JSON.
 */
public interface JsonSerializer {
    JSONObject toJSONObject() throws JSONException;
}
