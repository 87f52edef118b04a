package com.netflix.cl.model.event;

import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Base of every client-log event. Each class level adds its context type in its constructor; the Logger sets
 * the id when it takes the event.
 */
public abstract class Event implements JsonSerializer {
    private final List<String> contextTypes = new ArrayList<>();
    private final long time = System.currentTimeMillis();
    private Long id;

    protected Event() {
    }

    protected void addContextType(String type) {
        contextTypes.add(type);
    }

    public List<String> getContextTypes() {
        return Collections.unmodifiableList(contextTypes);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        ExtCLUtils.addObjectToJson(json, "type", contextTypes.toArray(new String[0]));
        ExtCLUtils.addObjectToJson(json, "id", id);
        ExtCLUtils.addObjectToJson(json, "time", time);
        return json;
    }

    protected static void addStringToJson(JSONObject json, String key, String value) {
        ExtCLUtils.addStringToJson(json, key, value);
    }

    protected static void addJsonSerializerToJson(JSONObject json, String key, JsonSerializer value) {
        ExtCLUtils.addObjectToJson(json, key, value);
    }
}
