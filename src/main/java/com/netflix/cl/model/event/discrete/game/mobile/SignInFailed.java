package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class SignInFailed extends DiscreteEvent {
    static String contextType;
    static String authTypeKey;

    static {
        initSignInFailedStrings(false);
    }

    public static void initSignInFailedStrings(boolean staticInit) {
        if (staticInit) initSignInFailedStrings(false);
        contextType = SavePlayerHandleEnd.decodeString("");
        authTypeKey = SavePlayerHandleEnd.decodeString("");
    }


    private AuthType authType;

    /**
     * DiscreteEvent is built through its no-argument constructor, so no session or message ID is
     * kept.
     */
    public SignInFailed(AuthType authType) {
        this.addContextType(contextType);
        this.authType = authType;
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        // AuthType is an object, so it is written with addObjectToJson.
        ExtCLUtils.addObjectToJson(jsonObject, authTypeKey, this.authType);
        return jsonObject;
    }
}
