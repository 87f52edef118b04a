/*
 * Records the completion of a leaderboard request made during gameplay and carries the leaderboard
 * name, the LeaderboardService request type and a response code. Compared with
 * LeaderboardEventStarted, it adds only the response code. GameplayEvent supplies the session id
 * and first tag, and this class adds contextType8 and then appends its three values after the
 * parent's fields.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class LeaderboardEventCompleted extends GameplayEvent {
    static String leaderboardNameKey;
    static String responseCodeKey;
    static String requestTypeKey;
    static String contextType8;

    static {
        initStaticKeys8(false);
    }

    private String leaderboardName;
    private LeaderboardService requestType;
    private String responseCode;

    public LeaderboardEventCompleted(String leaderboardName,
                                     LeaderboardService requestType,
                                     String responseCode,
                                     String gameplaySessionId) {
        super(gameplaySessionId);
        this.addContextType(contextType8);
        this.leaderboardName = leaderboardName;
        this.requestType = requestType;
        this.responseCode = responseCode;
    }

    /**
     * The assignment order here differs from the field order but changes nothing, since each
     * decodeString result goes to its own field.
     */
    public static void initStaticKeys8(boolean overrideOriginal) {
        if(overrideOriginal) {
            initStaticKeys8(false);
        }

        responseCodeKey = SummarizeZenvaDexDB.decodeString("");
        contextType8 = SummarizeZenvaDexDB.decodeString("");
        leaderboardNameKey = SummarizeZenvaDexDB.decodeString("");
        requestTypeKey = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        // The two strings use addStringToJson, while requestType, a LeaderboardService object,
        // goes through addObjectToJson. The key order in the output follows these calls.
        ExtCLUtils.addStringToJson(jsonObject, leaderboardNameKey, leaderboardName);
        ExtCLUtils.addObjectToJson(jsonObject, requestTypeKey, requestType);
        ExtCLUtils.addStringToJson(jsonObject, responseCodeKey, responseCode);

        return jsonObject;
    }
}
