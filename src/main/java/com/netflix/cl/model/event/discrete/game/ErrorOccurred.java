/*
 * Records an error during gameplay and extends GameplayEvent, which stores and writes the session
 * id. The constructor lets GameplayEvent add its own context type first and then adds
 * contextType2, so each instance carries both tags in that order. toJSONObject appends the
 * transaction UUID, error type and error details to the parent's JSON, in that order.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ErrorOccurred extends GameplayEvent {
    private String transactionUuid;
    private ErrorType errorType;
    private ErrorDetails errorDetails;

    static {
        initStaticKeys2(false);
    }

    /**
     * These four fields sit below the static block with no initializers, so the values
     * initStaticKeys2 assigns there remain. Adding "= null" to any of them would wipe its value
     * once initialization reached it.
     */
    static String contextType2;
    static String errorDetailsKey;
    static String transactionUuidKey;
    static String errorTypeKey;

    public ErrorOccurred(String transactionUuid, ErrorType errorType, ErrorDetails errorDetails, String gameplaySessionId) {
        super(gameplaySessionId);
        this.addContextType(contextType2);
        this.transactionUuid = transactionUuid;
        this.errorType = errorType;
        this.errorDetails = errorDetails;
    }

    /**
     * The numbered name keeps this method from hiding GameplayEvent.initStaticKeys, which takes
     * the same single boolean parameter.
     */
    public static void initStaticKeys2(boolean overrideOriginal) {
        if(overrideOriginal) {
            initStaticKeys2(false);
        }

        contextType2 = SummarizeZenvaDexDB.decodeString("");
        errorDetailsKey = SummarizeZenvaDexDB.decodeString("");
        transactionUuidKey = SummarizeZenvaDexDB.decodeString("");
        errorTypeKey = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, transactionUuidKey, transactionUuid);
        ExtCLUtils.addObjectToJson(jsonObject, errorTypeKey, errorType);
        ExtCLUtils.addObjectToJson(jsonObject, errorDetailsKey, errorDetails);
        return jsonObject;
    }
}
