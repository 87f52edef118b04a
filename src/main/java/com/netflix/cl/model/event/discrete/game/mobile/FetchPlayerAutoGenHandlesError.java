/*
 * Reports a failed handle fetch as an ApiError, passing start time, duration, tag, error type,
 * details and API name through in that order, and adds one static context type.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.ApiError;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

/**
 * This event represents errors during the fetching player handles.
 */
public class FetchPlayerAutoGenHandlesError extends ApiError {
    static String eventContextType;

    static {
        initContextType(false);
    }

    /**
     * Parameter order differs from the ApiEnd-based events, with the times first and the tag
     * third, so callers must follow this signature.
     */
    public FetchPlayerAutoGenHandlesError(Long startTimeMs, Long durationMs, String tag, ErrorType type, ErrorDetails details, String apiName) {
        super(startTimeMs, durationMs, tag, type, details, apiName);
        addContextType(eventContextType);
    }

    public static void initContextType(boolean dummy) {
        if (dummy) {initContextType(false);}
        eventContextType = SavePlayerHandleEnd.decodeString("");
    }

    /**
     * @return A JSONObject containing this class's fields
     */
    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
