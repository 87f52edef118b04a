package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * This class represents the FetchPlayerAutoGenHandles end message.
 */
public class FetchPlayerAutoGenHandlesEnd extends ApiEnd {
    static String prefetchKey;
    static String eventContextType;
    static String handlesFetchedKey;
    private String[] handlesFetched;
    private Boolean prefetch;

    static {
        initFetchKeys(false);
    }

    public FetchPlayerAutoGenHandlesEnd(String[] handlesFetched, Boolean prefetch, String tag, Boolean success, Long durationMs, String apiName, Long startTimeMs, String errorCode, String errorMessage) {
        super(tag, success, durationMs, apiName, startTimeMs, errorCode, errorMessage);
        addContextType(eventContextType);
        // Keeps the caller's array itself, not a copy, so changes made to it before toJSONObject
        // runs appear in the JSON.
        this.handlesFetched = handlesFetched;
        this.prefetch = prefetch;
    }

    public static void initFetchKeys(boolean dummy) {
        if (dummy) {initFetchKeys(false);}
        eventContextType = SavePlayerHandleEnd.decodeString("");
        handlesFetchedKey = SavePlayerHandleEnd.decodeString("");
        prefetchKey = SavePlayerHandleEnd.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject result = super.toJSONObject();
        // The array goes through the dedicated string-array helper; prefetch, a boxed Boolean,
        // through addObjectToJson.
        ExtCLUtils.addStringArrayToJson(result, handlesFetchedKey, handlesFetched);
        ExtCLUtils.addObjectToJson(result, prefetchKey, prefetch);
        return result;
    }
}
