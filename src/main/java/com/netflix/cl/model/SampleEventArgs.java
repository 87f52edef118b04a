/*
 * Builds the JSON arguments of a sample event. Key names are decoded into static fields when the
 * class loads. toJSONObject writes the app state, histograms, stats, cache flag, samples,
 * navigation level and status straight into the base-class JSON. It then collects the data object
 * and the additionalProperties map into a separate JSON object. That object's text form is stored
 * as a single string value.
 */
package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Arguments of a sample event.
 * </p>
 */
public class SampleEventArgs extends Data {

    private NetlixAppState appState;
    private JSONObject histograms;
    private String statusMsg;
    private JSONObject stats;
    private Boolean cached;
    private JSONObject samples;
    private AppView navigationLevel;
    private NetflixTraceStatus status;
    private JSONObject data;

    static String samplesKey;
    static String cachedKey;
    static String statusKey;
    static String appStateKey;
    static String statsKey;
    static String histogramsKey;
    static String navigationLevelKey;
    static String statusMsgKey;
    static String dataKey;
    static String additionalPropertiesKey;

    // Additional properties
    private Map<String, Object> additionalProperties = new HashMap<>();

    static {
        initKeys(false);
    }

    /**
     * Constructor.
     */
    public SampleEventArgs(NetlixAppState appState, JSONObject histograms, String statusMsg,
                           JSONObject stats, Boolean cached, JSONObject samples,
                           AppView navigationLevel, NetflixTraceStatus status,
                           JSONObject data) {
        this.appState = appState;
        this.histograms = histograms;
        this.statusMsg = statusMsg;
        this.stats = stats;
        this.cached = cached;
        this.samples = samples;
        this.navigationLevel = navigationLevel;
        this.status = status;
        this.data = data;
    }

    /**
     * Decodes the JSON keys used by {@link #toJSONObject()}.
     */
    public static void initKeys(boolean reset) {
        // With reset true, every key is assigned by the nested call and then assigned again by the
        // lines below.
        if (reset) {
            initKeys(false);
        }
        // Obfuscated keys
        samplesKey = LoggingSource.decode("");
        appStateKey = LoggingSource.decode("");
        additionalPropertiesKey = LoggingSource.decode("");
        navigationLevelKey = LoggingSource.decode("");
        histogramsKey = LoggingSource.decode("");
        statusMsgKey = LoggingSource.decode("");
        statsKey = LoggingSource.decode("");
        cachedKey = LoggingSource.decode("");
        statusKey = LoggingSource.decode("");
        dataKey = LoggingSource.decode("");
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject ret = super.toJSONObject();
        ExtCLUtils.addObjectToJson(ret, appStateKey, appState);
        ExtCLUtils.addJsonToJson(ret, histogramsKey, histograms);
        ExtCLUtils.addStringToJson(ret, statusMsgKey, statusMsg);
        ExtCLUtils.addJsonToJson(ret, statsKey, stats);
        ExtCLUtils.addObjectToJson(ret, cachedKey, cached);
        ExtCLUtils.addJsonToJson(ret, samplesKey, samples);
        ExtCLUtils.addObjectToJson(ret, navigationLevelKey, navigationLevel);
        ExtCLUtils.addObjectToJson(ret, statusKey, status);
        // Nested object kept apart from ret: data and the extra properties go here, and the whole
        // object is later stored as a string rather than as a JSON object.
        JSONObject json = new JSONObject();
        // A null data leaves this key out; with no extra properties either, the stored string is
        // then "{}".
        if (data != null) {
            json.put(dataKey, data);
        }
        for (Map.Entry<String, Object> entry : additionalProperties.entrySet()) {
            ExtCLUtils.addObjectToJson(json, entry.getKey(), entry.getValue());
        }
        // Converted to text, so a reader of the result receives additionalProperties as one string
        // value. The key is written even when both sources are empty.
        String s = json.toString();
        ret.put(additionalPropertiesKey, s);
        return ret;
    }
}
