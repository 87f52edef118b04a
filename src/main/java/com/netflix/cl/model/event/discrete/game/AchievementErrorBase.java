package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * An achievement action failed.
 */
public abstract class AchievementErrorBase extends DiscreteEvent {
    private final AchievementActionType actionType;
    private final Long durationMs;
    private final String status;
    private final String[] achievementNames;
    private final Long errorCode;
    private final Long errorSubCode;
    private final String gameplaySessionId;
    private final ErrorType errorType;
    private final ErrorDetails errorDetails;
    private final String requestId;

    protected AchievementErrorBase(AchievementActionType actionType, Long durationMs, String status, String[] achievementNames, Long errorCode, Long errorSubCode, String gameplaySessionId, ErrorType errorType, ErrorDetails errorDetails, String requestId) {
        this.actionType = actionType;
        this.durationMs = durationMs;
        this.status = status;
        this.achievementNames = achievementNames;
        this.errorCode = errorCode;
        this.errorSubCode = errorSubCode;
        this.gameplaySessionId = gameplaySessionId;
        this.errorType = errorType;
        this.errorDetails = errorDetails;
        this.requestId = requestId;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "actionType", actionType);
        ExtCLUtils.addObjectToJson(json, "durationMs", durationMs);
        ExtCLUtils.addObjectToJson(json, "status", status);
        ExtCLUtils.addObjectToJson(json, "achievementNames", achievementNames);
        ExtCLUtils.addObjectToJson(json, "errorCode", errorCode);
        ExtCLUtils.addObjectToJson(json, "errorSubCode", errorSubCode);
        ExtCLUtils.addObjectToJson(json, "gameplaySessionId", gameplaySessionId);
        ExtCLUtils.addObjectToJson(json, "errorType", errorType);
        ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);
        ExtCLUtils.addObjectToJson(json, "requestId", requestId);
        return json;
    }
}
