/*
 * Reports elapsed gameplay time for a session as a GameplayEvent. GameplayEvent's static keys are
 * set first, because a superclass is initialized before its subclass. initStaticKeys3 then fills
 * this class's duration key and context type. The constructor adds contextType3 after the parent's
 * tag.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class GameHeartbeat extends GameplayEvent {
    static String gamePlayDurationKey;
    static String contextType3;

    static {
        initStaticKeys3(false);
    }

    private Long gamePlayDuration;

    public GameHeartbeat(Long gamePlayDuration, String gameplaySessionId) {
        super(gameplaySessionId);

        this.addContextType(contextType3);
        this.gamePlayDuration = gamePlayDuration;
    }

    public static void initStaticKeys3(boolean overrideOriginal) {
        if(overrideOriginal) {
            initStaticKeys3(false);
        }

        gamePlayDurationKey = SummarizeZenvaDexDB.decodeString("");
        contextType3 = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        // The duration is a boxed Long, so it goes through addObjectToJson, not addStringToJson.
        ExtCLUtils.addObjectToJson(jsonObject, gamePlayDurationKey, gamePlayDuration);
        return jsonObject;
    }
}
