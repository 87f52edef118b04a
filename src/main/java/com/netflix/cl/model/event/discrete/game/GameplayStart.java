/*
 * Marks the start of a gameplay session and holds no fields beyond the session id kept by
 * GameplayEvent. Its only addition is a second tag, contextType4, added after the parent's.
 */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONObject;

public class GameplayStart extends GameplayEvent {
    static String contextType4;

    static {
        initStaticKeys4(false);
    }

    public GameplayStart(String gameplaySessionId) {
        super(gameplaySessionId);
        this.addContextType(contextType4);
    }

    public static void initStaticKeys4(boolean overrideOriginal) {
        if(overrideOriginal) {
            initStaticKeys4(false);
        }

        contextType4 = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        // Nothing is added here, so the JSON is exactly what GameplayEvent produces.
        JSONObject jsonObject = super.toJSONObject();

        return jsonObject;
    }
}
