/*
 * Abstract base for gameplay events. It stores the gameplay session id and tags every instance
 * with its own context type before any subclass adds one. It also writes the session id into the
 * JSON, which subclasses extend by calling super.toJSONObject first. Its static key and context
 * type are filled by initStaticKeys during class initialization.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class GameplayEvent extends DiscreteEvent {

    static String gameplaySessionIdKey;
    private String gameplaySessionId;
    static String contextType;

    static {
        initStaticKeys(false);
    }

    /**
     * This runs before any subclass constructor body, so this class's context type is always added
     * before the subclass's.
     */
    public GameplayEvent(final String gameplaySessionId) {
        super();
        this.addContextType(contextType);
        this.gameplaySessionId = gameplaySessionId;
    }

    public static void initStaticKeys(boolean overrideOriginal) {
        if(overrideOriginal) {
            initStaticKeys(false);
        }

        gameplaySessionIdKey = SummarizeZenvaDexDB.decodeString("");
        contextType = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, gameplaySessionIdKey, gameplaySessionId);
        return jsonObject;
    }
}
