/*
 * Reports which player identity is current in a gameplay session, or gives a reason when there is
 * none. The session ID goes to GameplayEvent. The identity and the missing reason are stored as
 * passed and added to the parent's JSON, one as a nested object and one as a string.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.PlayerIdentity;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed._u6e8u6e6u6e4;

/**
 * Captures the current player identity of a gameplay session.
 */
public class GetCurrentPlayerIdentity extends GameplayEvent {


    private PlayerIdentity playerIdentity;

    private String missingReason;



    public GetCurrentPlayerIdentity(PlayerIdentity playerIdentity,
                                    String missingReason,
                                    String gameplaySessionId) {
        super(gameplaySessionId);
        addContextType("game.GetCurrentPlayerIdentity");
        this.playerIdentity = playerIdentity;
        this.missingReason = missingReason;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        // The identity goes through addObjectToJson, unlike the string fields, because it is a
        // PlayerIdentity object and not a plain value.
        ExtCLUtils.addObjectToJson(jsonObject, _u6e8u6e6u6e4._۟ۦۥ(6928), this.playerIdentity);
        ExtCLUtils.addStringToJson(jsonObject, _u6e8u6e6u6e4._۟ۦۥ(6929), this.missingReason);
        return jsonObject;
    }
}
