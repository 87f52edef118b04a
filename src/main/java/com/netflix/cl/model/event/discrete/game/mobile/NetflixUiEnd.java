package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.ApiEnd;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class NetflixUiEnd extends ApiEnd {
    static String contextType;
    static String responseCodeKey;
    static String responseStringKey;
    static String viewKey;

    static {
        initNetflixUiEndStrings(false);
    }

    /**
     * The static block calls this with false. Passing true repeats the same four assignments once
     * more and leaves the same values, since decodeString is deterministic.
     */
    public static void initNetflixUiEndStrings(boolean staticInit) {
        if (staticInit) initNetflixUiEndStrings(false);
        contextType = SavePlayerHandleEnd.decodeString("");
        responseCodeKey = SavePlayerHandleEnd.decodeString("");
        viewKey = SavePlayerHandleEnd.decodeString("");
        responseStringKey = SavePlayerHandleEnd.decodeString("");
    }


    private String responseCode;
    private AppView view;
    private String responseString;

    public NetflixUiEnd(String responseCode, AppView view, String responseString, String sessionID, Boolean isSuccessful,
                        Long startTimestamp, String gamesMessageID, Long networkServiceTimeMs,
                        String ownerVersion, String clientDeviceSubtype) {
        super(sessionID, isSuccessful, startTimestamp, gamesMessageID, networkServiceTimeMs, ownerVersion, clientDeviceSubtype);
        this.addContextType(contextType);
        this.responseCode = responseCode;
        this.view = view;
        this.responseString = responseString;
    }


    @Override
    public JSONObject toJSONObject() {
        // The parent's fields are written first, and the three values are then added to that same
        // object.
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, responseCodeKey, this.responseCode);
        ExtCLUtils.addObjectToJson(jsonObject, viewKey, this.view);
        ExtCLUtils.addStringToJson(jsonObject, responseStringKey, this.responseString);
        return jsonObject;
    }
}
