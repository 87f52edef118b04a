package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A call of an SDK API failed.
 */
public abstract class ApiError extends DiscreteEvent {
    private final Long errorCode;
    private final Long errorSubCode;
    private final String errorMessage;
    private final ErrorType errorType;
    private final ErrorDetails errorDetails;
    private final String requestId;

    protected ApiError(Long errorCode, Long errorSubCode, String errorMessage, ErrorType errorType, ErrorDetails errorDetails, String requestId) {
        this.errorCode = errorCode;
        this.errorSubCode = errorSubCode;
        this.errorMessage = errorMessage;
        this.errorType = errorType;
        this.errorDetails = errorDetails;
        this.requestId = requestId;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "errorCode", errorCode);
        ExtCLUtils.addObjectToJson(json, "errorSubCode", errorSubCode);
        ExtCLUtils.addObjectToJson(json, "errorMessage", errorMessage);
        ExtCLUtils.addObjectToJson(json, "errorType", errorType);
        ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);
        ExtCLUtils.addObjectToJson(json, "requestId", requestId);
        return json;
    }
}
