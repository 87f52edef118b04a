/*
 * Builds a discrete event holding an error type and an error object, each written into the parent
 * JSON under its own static key. The keys and the context type come from
 * SavePlayerHandleEnd.decodeString during class initialization.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * This class represents an error
 */
public class ErrorOccurred extends DiscreteEvent {
    static String errorKey;
    static String eventContextType;
    static String errorTypeKey;

    private ErrorType errorType;
    /**
     * A bare Error here would resolve to java.lang.Error, which every Java file imports
     * implicitly, so the model type is named in full.
     */
    private com.netflix.cl.model.game.mobile.Error error;

    static {
        initErrorKeys(false);
    }

    /**
     * Takes no tag: the implicit no-argument DiscreteEvent constructor runs first.
     */
    public ErrorOccurred(ErrorType errorType, com.netflix.cl.model.game.mobile.Error error) {
        addContextType(eventContextType);
        this.errorType = errorType;
        this.error = error;
    }

    public static void initErrorKeys(boolean dummy) {
        if (dummy) {initErrorKeys(false);}
        errorTypeKey = SavePlayerHandleEnd.decodeString("");
        errorKey = SavePlayerHandleEnd.decodeString("");
        eventContextType = SavePlayerHandleEnd.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject result = super.toJSONObject();
        ExtCLUtils.addObjectToJson(result, errorTypeKey, errorType);
        ExtCLUtils.addObjectToJson(result, errorKey, error);
        return result;
    }
}
