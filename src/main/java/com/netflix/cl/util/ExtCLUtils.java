package com.netflix.cl.util;

import com.netflix.cl.model.Error;
import com.netflix.cl.model.JsonSerializer;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers the event classes use to write their fields; a null value leaves its key out.
 */
public final class ExtCLUtils {

    private ExtCLUtils() {
    }

    public static void addObjectToJson(JSONObject json, String key, Object value) {
        if (value == null) {
            return;
        }
        try {
            json.put(key, toJsonValue(value));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void addStringToJson(JSONObject json, String key, String value) {
        addObjectToJson(json, key, value);
    }

    public static void addStringArrayToJson(JSONObject json, String key, String[] values) {
        addObjectToJson(json, key, values);
    }

    public static void addJsonToJson(JSONObject json, String key, JSONObject value) {
        addObjectToJson(json, key, value);
    }

    // Serializers become their JSON, enums their name and arrays a JSON array of their items.
    private static Object toJsonValue(Object value) throws JSONException {
        if (value instanceof JsonSerializer) {
            return ((JsonSerializer) value).toJSONObject();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Object[]) {
            JSONArray array = new JSONArray();
            for (Object item : (Object[]) value) {
                array.put(item == null ? JSONObject.NULL : toJsonValue(item));
            }
            return array;
        }
        return value;
    }

    public static Error toError(String errorSource, Throwable throwable) {
        return toError(errorSource, null, throwable);
    }

    public static Error toError(String errorSource, String message, Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        StringWriter stack = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stack));
        Error cause = throwable.getCause() == null || throwable.getCause() == throwable
                ? null : toError(errorSource, throwable.getCause());
        return new Error(errorSource, message != null ? message : throwable.toString(), stack.toString(), cause);
    }
}
