/*
 * An ApiEnd event that closes a player auth code request. All seven constructor values, from the
 * request id to the session id, go straight to ApiEnd in the order listed. This class contributes
 * only its context type, added after whatever ApiEnd adds.
 */
package com.netflix.cl.model.event.discrete.game;

import org.json.JSONObject;

public class GetPlayerAuthCodeEnd extends ApiEnd {
    static String contextType;

    static {
        initStaticKeys(false);
    }

    public GetPlayerAuthCodeEnd(
            String requestId,
            Boolean success,
            Long durationMs,
            String responseCode,
            Long responseSize,
            String transactionUuid,
            String gameplaySessionId) {
        super(requestId, success, durationMs, responseCode, responseSize, transactionUuid, gameplaySessionId);
        this.addContextType(contextType);
    }

    public static void initStaticKeys(boolean overrideOriginal) {
        if(overrideOriginal) {
            initStaticKeys(false);
        }

        contextType = SummarizeZenvaDexDB.decodeString("");
    }

    /**
     * This delegates wholly to ApiEnd, so no extra keys appear for this subclass.
     */
    @Override
    public JSONObject toJSONObject() {
        return super.toJSONObject();
    }
}
