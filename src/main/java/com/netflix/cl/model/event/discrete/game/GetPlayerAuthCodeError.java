/*
 * An ApiError event that reports a failed player auth code request. The response time, error id,
 * request id, error type, error details and session id are passed to ApiError in that order. This
 * class keeps only a static context type, set by initStaticKeys during class initialization and
 * added to each instance after the parent's tags.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

public class GetPlayerAuthCodeError extends ApiError {
    static String contextType;

    static {
        initStaticKeys(false);
    }

    public GetPlayerAuthCodeError(Long responseTime,
                                  Long errorId,
                                  String requestId,
                                  ErrorType errorType,
                                  ErrorDetails errorDetails,
                                  String gameplaySessionId) {
        super(responseTime, errorId, requestId, errorType, errorDetails, gameplaySessionId);
        this.addContextType(contextType);
    }

    public static void initStaticKeys(boolean overrideOriginal) {
        if(overrideOriginal) {
            initStaticKeys(false);
        }

        contextType = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        // The parent's JSON is returned with nothing added.
        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }
}
