package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stat item.
 */
public class StatItem extends Data {
    private String itemName;
    private String idempotencyKey;
    private String itemValue;
    static String idempotencyKeyJsonName;
    static String itemNameKey;
    static String itemValueKey;

    static{ initStrings( false);}
  public static void initStrings( boolean cascade) {
	if (cascade)
	   initStrings( false );
    idempotencyKeyJsonName = PlayerIdentityResult.decodeString( "");
    itemNameKey = PlayerIdentityResult.decodeString( "");
    itemValueKey = PlayerIdentityResult.decodeString( "");
  }  

    /**
     * Constructs a stat item record.
     * @param itemName The name of the value to be saved.
     * @param idempotencyKey Key used to avoid submission of duplicate calls.
     * @param itemValue The value to be saved.
     */
    public StatItem(String itemName, String idempotencyKey, String itemValue) {
        this.itemName = itemName;
        this.idempotencyKey = idempotencyKey;
        this.itemValue = itemValue;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, itemNameKey, itemName);
        ExtCLUtils.addStringToJson(json, idempotencyKeyJsonName, idempotencyKey);
        ExtCLUtils.addStringToJson(json, itemValueKey, itemValue);
        return json;
    }
}
