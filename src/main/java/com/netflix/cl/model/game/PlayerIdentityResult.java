/*
 * Pairs a player identity with a player status and serializes both under keys decoded when the
 * class loads. Its decodeString and key table are also called by the other game model classes here
 * to decode their own keys. The table is therefore built on the first call from any of them and
 * then shared.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerIdentityResult extends Data {
    private PlayerIdentity playerIdentity;
    private PlayerStatus status;

    static String playerIdentityKey;
    static String statusKey;

    public static char xorTable[];
    /**
     * Each character is XORed with the table entry at the same index, so the result has the same
     * length as the input.
     */
    public static String decodeString( String encodedString) {
        // Build the XOR key table lazily on first use
        if (xorTable == null) {
            xorTable = new char[ 32767];
            {char seed = 3;
            char minSeed = 26;
            for ( int count = 0; count < 32767; count++ ) {
                // Adds 26 at each step, and the modulo keeps every entry in 0..62.
                seed = (char)((seed + (seed ^ count) + minSeed) % 63);
                xorTable[count] = (char) seed;
            }
            }
        }

        char decoded[] = new char[encodedString.length()];
        char encodedArray[] = encodedString.toCharArray();
        for (int count = 0; count < encodedString.length(); count++) {
            // The decoded array starts zeroed, so += acts as assignment.
            decoded[count] += encodedArray[count] ^ xorTable[count];
        }

        String decodedString = new String(decoded);

        return decodedString;
    }

  public static void initStrings( boolean cascade) {
	if (cascade)
	   initStrings( false );
    playerIdentityKey = decodeString( "");
    statusKey = decodeString( "");
  }  

    static{ initStrings( false);}

    /**
     * Constructs a result encapsulating a player identity and status.
     * @param playerIdentity The player identity of a player.
     * @param status The player status.
     */
    public PlayerIdentityResult(PlayerIdentity playerIdentity, PlayerStatus status) {
        this.playerIdentity = playerIdentity;
        this.status = status;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // The PlayerIdentity and PlayerStatus are passed to addObjectToJson as they are, each
        // under its decoded key.
        ExtCLUtils.addObjectToJson(json, playerIdentityKey, playerIdentity);
        ExtCLUtils.addObjectToJson(json, statusKey, status);
        return json;
    }
}
