/*
 * Records a failed sign-in as a plain DiscreteEvent rather than a GameplayEvent, so no gameplay
 * session id is written. The constructor adds contextType and stores the AuthType, and
 * toJSONObject appends that value through addObjectToJson after the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class SignInFailed extends DiscreteEvent {
    static String contextType;
    static String authTypeKey;

    static {
        initStaticKeys(false);
    }

    private AuthType authType;

    public SignInFailed(final AuthType authType) {
        super();
        this.addContextType(contextType);
        this.authType = authType;
    }

    public static void initStaticKeys(boolean overrideOriginal) {
        if(overrideOriginal) {
            initStaticKeys(false);
        }

        contextType = SummarizeZenvaDexDB.decodeString("");
        authTypeKey = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, authTypeKey, authType);
        return jsonObject;    }
}
