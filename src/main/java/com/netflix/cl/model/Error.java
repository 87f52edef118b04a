package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error as the client logger reports it: where it came from, its message, its stack and its cause.
 */
public class Error extends Data {
    private String errorSource;
    private String message;
    private String stack;
    private Error cause;

    public Error(String errorSource, String message, String stack, Error cause) {
        this.errorSource = errorSource;
        this.message = message;
        this.stack = stack;
        this.cause = cause;
    }

    public String getMessage() {
        return message;
    }

    public Error getCause() {
        return cause;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject ret = super.toJSONObject();
        ExtCLUtils.addStringToJson(ret, "errorSource", errorSource);
        ExtCLUtils.addStringToJson(ret, "message", message);
        ExtCLUtils.addStringToJson(ret, "stack", stack);
        ExtCLUtils.addObjectToJson(ret, "cause", cause);
        return ret;
    }
}
