/*
 * Wraps a single player identifier and serializes it under one key, which is decoded at class load
 * through PlayerIdentityResult.decodeString.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player identity.
 */
public class PlayerIdentity extends Data {
    private String playerId;
    static String playerIdKey;

    static{ initStrings( false);}
  public static void initStrings( boolean cascade) {
	if (cascade)
	   initStrings( false );
    playerIdKey = PlayerIdentityResult.decodeString( "");
  }  

    /**
     * Constructs a player identity.
     * @param playerId A player identifier.
     */
    public PlayerIdentity(String playerId) {
        this.playerId = playerId;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // The identifier is added to the base Data JSON as a string field.
        ExtCLUtils.addStringToJson(json, playerIdKey, playerId);
        return json;
    }
}
