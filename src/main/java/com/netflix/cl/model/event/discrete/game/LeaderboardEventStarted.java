/*
 * Records the start of a leaderboard request during gameplay, with the leaderboard name and the
 * LeaderboardService request type. The session id and first context type come from GameplayEvent,
 * and this class adds contextType9. In toJSONObject it writes the name as a string and the request
 * type as an object, after the parent's fields.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class LeaderboardEventStarted extends GameplayEvent {
    static String leaderboardNameKey;
    static String requestTypeKey;
    /**
     * Like initStaticKeys9, the numbered name keeps this class's static tag apart from
     * GameplayEvent.contextType, so both classes' values stay separate and reachable.
     */
    static String contextType9;

    static {
        initStaticKeys9(false);
    }

    private String leaderboardName;
    private LeaderboardService requestType;

    public LeaderboardEventStarted(String leaderboardName, LeaderboardService requestType, String gameplaySessionId) {
        super(gameplaySessionId);
        this.addContextType(contextType9);
        this.leaderboardName = leaderboardName;
        this.requestType = requestType;
    }

    public static void initStaticKeys9(boolean overrideOriginal) {
        if (overrideOriginal) {
            initStaticKeys9(false);
        }

        requestTypeKey = SummarizeZenvaDexDB.decodeString("");
        leaderboardNameKey = SummarizeZenvaDexDB.decodeString("");
        contextType9 = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, leaderboardNameKey, leaderboardName);
        ExtCLUtils.addObjectToJson(jsonObject, requestTypeKey, requestType);
        return jsonObject;
    }
}
