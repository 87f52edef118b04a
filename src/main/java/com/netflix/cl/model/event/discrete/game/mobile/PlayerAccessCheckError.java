package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.ApiError;
import com.netflix.cl.model.game.ErrorType;

import org.json.JSONObject;

public class PlayerAccessCheckError extends ApiError {
    static String contextType;

    static {
        initPlayerAccessCheckErrorStrings(false);
    }

    public static void initPlayerAccessCheckErrorStrings(boolean staticInit) {
        // True runs the false path first and then assigns again, and both passes yield the same
        // string.
        if (staticInit) initPlayerAccessCheckErrorStrings(false);
        contextType = SavePlayerHandleEnd.decodeString("");
    }


    public PlayerAccessCheckError(Long errorCode, Long errorSubCode, String errorMessage, ErrorType errorType, ErrorDetails errorDetails, String gamesMessageID) {
        super(errorCode, errorSubCode, errorMessage, errorType, errorDetails, gamesMessageID);
        this.addContextType(contextType);
    }


    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        return jsonObject;
    }
}
