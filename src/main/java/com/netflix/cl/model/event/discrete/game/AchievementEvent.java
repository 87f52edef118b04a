package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * An event about an achievement shown to or selected by the user.
 */
public abstract class AchievementEvent extends DiscreteEvent {
    private final String[] achievementNames;
    private final AchievementMetadata metadata;
    private final String gameplaySessionId;
    private final String requestId;

    protected AchievementEvent(String[] achievementNames, AchievementMetadata metadata, String gameplaySessionId, String requestId) {
        this.achievementNames = achievementNames;
        this.metadata = metadata;
        this.gameplaySessionId = gameplaySessionId;
        this.requestId = requestId;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "achievementNames", achievementNames);
        ExtCLUtils.addObjectToJson(json, "metadata", metadata);
        ExtCLUtils.addObjectToJson(json, "gameplaySessionId", gameplaySessionId);
        ExtCLUtils.addObjectToJson(json, "requestId", requestId);
        return json;
    }
}
