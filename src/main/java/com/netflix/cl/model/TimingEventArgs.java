package com.netflix.cl.model;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Arguments of a timing event.
 */
public class TimingEventArgs extends Data {
    private final NetlixAppState appState;
    private final AppView navigationLevel;
    private final String statusMsg;
    private final Boolean cached;
    private final NetflixTraceStatus status;
    private final JSONObject errorDetails;

    public TimingEventArgs(NetlixAppState appState, AppView navigationLevel, String statusMsg, Boolean cached,
                           NetflixTraceStatus status, JSONObject errorDetails) {
        this.appState = appState;
        this.navigationLevel = navigationLevel;
        this.statusMsg = statusMsg;
        this.cached = cached;
        this.status = status;
        this.errorDetails = errorDetails;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject ret = super.toJSONObject();
        ExtCLUtils.addObjectToJson(ret, "appState", appState);
        ExtCLUtils.addObjectToJson(ret, "navigationLevel", navigationLevel);
        ExtCLUtils.addStringToJson(ret, "statusMsg", statusMsg);
        ExtCLUtils.addObjectToJson(ret, "cached", cached);
        ExtCLUtils.addObjectToJson(ret, "status", status);
        ExtCLUtils.addJsonToJson(ret, "errorDetails", errorDetails);
        return ret;
    }
}
