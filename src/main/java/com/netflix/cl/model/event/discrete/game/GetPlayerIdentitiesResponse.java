/*
 * Records the answer to a player identity lookup during gameplay: an overall service status plus
 * an array of per-player results. GameplayEvent supplies the session id and first context type,
 * and this class adds contextType7. toJSONObject writes the status and then the result array after
 * the parent's fields, each through addObjectToJson.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.PlayerIdentityResult;
import com.netflix.cl.model.game.PlayerIdentityServiceStatus;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class GetPlayerIdentitiesResponse extends GameplayEvent  {
    static String playerStatusesKey;
    static String serviceStatusKey;
    static String contextType7;

    static {
        initStaticKeys7(false);
    }

    private PlayerIdentityServiceStatus serviceStatus;
    private PlayerIdentityResult[] playerStatuses;


    public GetPlayerIdentitiesResponse(final PlayerIdentityServiceStatus serviceStatus,
                                       final PlayerIdentityResult[] playerStatuses,
                                       final String gameplaySessionId) {
        super(gameplaySessionId);
        this.addContextType(contextType7);
        this.serviceStatus = serviceStatus;
        // The caller's array is kept as a reference, so its contents are read only when
        // toJSONObject runs.
        this.playerStatuses = playerStatuses;
    }

    public static void initStaticKeys7(boolean overrideOriginal) {
        if(overrideOriginal) {
            initStaticKeys7(false);
        }

        contextType7 = SummarizeZenvaDexDB.decodeString("");
        serviceStatusKey = SummarizeZenvaDexDB.decodeString("");
        playerStatusesKey = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addObjectToJson(jsonObject, serviceStatusKey, serviceStatus);
        // This array holds PlayerIdentityResult elements rather than Strings, so it takes the
        // generic object path instead of the addStringArrayToJson path the request event uses.
        ExtCLUtils.addObjectToJson(jsonObject, playerStatusesKey, playerStatuses);

        return jsonObject;
    }
}
