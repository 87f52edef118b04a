/*
 * Records a successful sign-in together with the AuthType used. It matches SignInFailed field for
 * field but has its own static key and context type. Because it extends DiscreteEvent directly, it
 * carries no session id, and toJSONObject adds only the auth type after the parent's output.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SignInSucceeded extends DiscreteEvent {
    static String authTypeKey;
    static String contextType;

    static {
        initStaticKeys(false);
    }

    private AuthType authType;

    public SignInSucceeded(final AuthType authType) {
        super();
        this.addContextType(contextType);
        this.authType = authType;
    }

    public static void initStaticKeys(boolean overrideOriginal) {
        if(overrideOriginal) {
            initStaticKeys(false);
        }

        authTypeKey = SummarizeZenvaDexDB.decodeString("");
        contextType = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, authTypeKey, authType);
        return jsonObject;
    }
}
