/*
 * Marks the end of a gameplay session and carries a play duration. The constructor lets
 * GameplayEvent store the session id and add its tag, then adds contextType5. toJSONObject appends
 * the duration under gamePlayDurationKey, which is a separate static field from GameHeartbeat's
 * key of the same name.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class GameplayStop extends GameplayEvent {
    static String gamePlayDurationKey;
    static String contextType5;

    static {
        initStaticKeys5(false);
    }

    /**
     * This is a boxed Long, so null can be stored and is passed unchanged to ExtCLUtils.
     */
    private Long gamePlayDuration;

    public GameplayStop(Long gamePlayDuration, String gameplaySessionId) {
        super(gameplaySessionId);
        this.addContextType(contextType5);
        this.gamePlayDuration = gamePlayDuration;
    }

    public static void initStaticKeys5(boolean overrideOriginal) {
        if(overrideOriginal) {
            initStaticKeys5(false);
        }

        gamePlayDurationKey = SummarizeZenvaDexDB.decodeString("");
        contextType5 = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, gamePlayDurationKey, gamePlayDuration);
        return jsonObject;
    }
}
