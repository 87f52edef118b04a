/*
 * Turns an error report into JSON for logging. The static block decodes the five key names once,
 * when the class loads. toJSONObject later writes each field given to the constructor under its
 * key, on top of what the Data base class produces. The keys must therefore be set before any
 * serialization.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Details for an error.
 * </p>
 * 
 */
public class ErrorDetails extends Data {

    private String errorString;
    private String code;
    private Boolean userVisible;
    private String stackTrace;
    private String[] breadcrumbs;

    /**
     * Key names are static and shared by every instance, so initKeys changes them for the whole
     * class at once.
     */
    static String errorStringKey;
    static String codeKey;
    static String userVisibleKey;
    static String stackTraceKey;
    static String breadcrumbsKey;

    static {
        initKeys(false);
    }

    /**
     * Constructor.
     *
     * @param userVisible True if the user can see the error.
     */
    public ErrorDetails(String errorString, String code, Boolean userVisible, String stackTrace,
                        String[] breadcrumbs) {
        this.errorString = errorString;
        this.code = code;
        this.userVisible = userVisible;
        this.stackTrace = stackTrace;
        this.breadcrumbs = breadcrumbs;
    }

    /**
     * Decodes the JSON keys used by {@link #toJSONObject()}.
     */
    public static void initKeys(boolean reset) {
        // With reset true, the nested call assigns every key and the assignments below then run
        // again, so each key is decoded twice.
        if (reset) {
            initKeys(false);
        }
        // Obfuscated keys
        stackTraceKey = LoggingSource.decode("");
        breadcrumbsKey = LoggingSource.decode("");
        codeKey = LoggingSource.decode("");
        errorStringKey = LoggingSource.decode("");
        userVisibleKey = LoggingSource.decode("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Starts from the base-class JSON, so the shared Data entries and these error fields end
        // up in one object.
        JSONObject ret = super.toJSONObject();
        ExtCLUtils.addStringToJson(ret, errorStringKey, errorString);
        ExtCLUtils.addStringToJson(ret, codeKey, code);
        ExtCLUtils.addObjectToJson(ret, userVisibleKey, userVisible);
        ExtCLUtils.addStringToJson(ret, stackTraceKey, stackTrace);
        ExtCLUtils.addStringArrayToJson(ret, breadcrumbsKey, breadcrumbs);
        return ret;
    }
}
