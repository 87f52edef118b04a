/*
 * Builds a gameplay event that records a tampering type plus a details string and writes both into
 * the parent event's JSON. Three static strings, assigned when the class is first initialized,
 * hold the context type the constructor registers and the two keys toJSONObject writes under, and
 * every instance reads the same values.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.mobile.AppTamperingType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * This event represents the detected app tampering situation.
 */
public class AppTamperingDetected extends GameplayEvent {
    static String appTamperingTypeKey;
    static String eventContextType;
    static String appTamperingDetailsKey;

    private AppTamperingType appTamperingType;
    private String appTamperingDetails;

    static {
        initAppTamperingKeys(false);
    }

    public AppTamperingDetected(AppTamperingType appTamperingType, String appTamperingDetails, String tag) {
        super(tag);
        addContextType(eventContextType);
        this.appTamperingType = appTamperingType;
        this.appTamperingDetails = appTamperingDetails;
    }

    /**
     * Fills the three shared strings from SavePlayerHandleEnd.decodeString; with true it first
     * recurses with false, so the same assignments simply run twice.
     */
    public static void initAppTamperingKeys(boolean dummy) {
        if (dummy) {initAppTamperingKeys(false);}
        appTamperingDetailsKey = SavePlayerHandleEnd.decodeString("");
        eventContextType = SavePlayerHandleEnd.decodeString("");
        appTamperingTypeKey = SavePlayerHandleEnd.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject result = super.toJSONObject();
        ExtCLUtils.addObjectToJson(result, appTamperingTypeKey, appTamperingType);
        ExtCLUtils.addStringToJson(result, appTamperingDetailsKey, appTamperingDetails);
        return result;
    }
}
