package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * An achievement action completed.
 */
public abstract class AchievementEventCompletedBase extends DiscreteEvent {
    private final Long durationMs;
    private final String status;
    private final String[] achievementNames;
    private final AchievementActionType actionType;
    private final AchievementMetadata metadata;
    private final String gameplaySessionId;
    private final String requestId;

    protected AchievementEventCompletedBase(Long durationMs, String status, String[] achievementNames, AchievementActionType actionType, AchievementMetadata metadata, String gameplaySessionId, String requestId) {
        this.durationMs = durationMs;
        this.status = status;
        this.achievementNames = achievementNames;
        this.actionType = actionType;
        this.metadata = metadata;
        this.gameplaySessionId = gameplaySessionId;
        this.requestId = requestId;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "durationMs", durationMs);
        ExtCLUtils.addObjectToJson(json, "status", status);
        ExtCLUtils.addObjectToJson(json, "achievementNames", achievementNames);
        ExtCLUtils.addObjectToJson(json, "actionType", actionType);
        ExtCLUtils.addObjectToJson(json, "metadata", metadata);
        ExtCLUtils.addObjectToJson(json, "gameplaySessionId", gameplaySessionId);
        ExtCLUtils.addObjectToJson(json, "requestId", requestId);
        return json;
    }
}
