/*
 * Records a request for player identities made during a gameplay session and holds the array of
 * identities asked about. GameplayEvent supplies the session id and first tag, and this class adds
 * contextType6. toJSONObject appends the array through addStringArrayToJson after the parent's
 * fields.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class GetPlayerIdentitiesRequest extends GameplayEvent {
    static String playerIdentitiesKey;
    static String contextType6;

    static {
        initStaticKeys6(false);
    }

    private String[] playerIdentities;

    public GetPlayerIdentitiesRequest(final String[] playerIdentities, final String gameplaySessionId) {
        super(gameplaySessionId);
        this.addContextType(contextType6);
        // The caller's array reference is stored, not a copy, so later changes to its elements
        // show up when toJSONObject runs.
        this.playerIdentities = playerIdentities;
    }

    public static void initStaticKeys6(boolean overrideOriginal) {
        if(overrideOriginal) {
            initStaticKeys6(false);
        }

        contextType6 = SummarizeZenvaDexDB.decodeString("");
        playerIdentitiesKey = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringArrayToJson(jsonObject, playerIdentitiesKey, this.playerIdentities);

        return jsonObject;
    }
}
