package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SignedOut extends DiscreteEvent {
    static String contextType;
    static String signOutTypeKey;

    static {
        initSignedOutStrings(false);
    }

    public static void initSignedOutStrings(boolean staticInit) {
        // Called with false at class load. True repeats both assignments with the same values.
        if (staticInit) initSignedOutStrings(false);
        contextType = SavePlayerHandleEnd.decodeString("");
        signOutTypeKey = SavePlayerHandleEnd.decodeString("");
    }


    private String signOutType;

    public SignedOut(String signOutType) {
        this.addContextType(contextType);
        // Stored as given, since any string is accepted.
        this.signOutType = signOutType;
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, signOutTypeKey, this.signOutType);
        return jsonObject;
    }
}
