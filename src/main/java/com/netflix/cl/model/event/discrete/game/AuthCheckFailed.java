/*
 * Records a discrete event that holds one gameplay session id. The static block fills the key and
 * context type through initStaticKeys before any constructor runs. The constructor then tags the
 * event with that context type, and toJSONObject adds the id under the key to the JSON built by
 * DiscreteEvent.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class AuthCheckFailed extends DiscreteEvent  {
    private String gameplaySessionId;
    /**
     * This class extends DiscreteEvent directly, so it declares its own key rather than using
     * GameplayEvent's.
     */
    static String gameplaySessionIdKey;
    static String contextType;

    static {
        initStaticKeys(false);
    }

    public AuthCheckFailed(final String gameplaySessionId) {
        super();
        this.addContextType(contextType);
        this.gameplaySessionId = gameplaySessionId;
    }

    /**
     * With true, the false path runs first and the same assignments then run again, so either
     * argument ends with both fields set from decodeString.
     */
    public static void initStaticKeys(boolean overrideOriginal) {
        if(overrideOriginal) {
            initStaticKeys(false);
        }

        contextType = SummarizeZenvaDexDB.decodeString("");
        gameplaySessionIdKey = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        // Build on the parent's JSON so that the session id is added after whatever DiscreteEvent
        // writes.
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, gameplaySessionIdKey, gameplaySessionId);
        return jsonObject;
    }
}
