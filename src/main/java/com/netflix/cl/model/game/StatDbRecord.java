package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stat db record.
 */
public class StatDbRecord extends Data {
    private String serverSyncUtcTimestamp;
    private StatItem statItem;
    private String savedProfileId;
    private Long retryCount;
    static String serverSyncUtcTimestampKey;
    static String statItemKey;
    static String savedProfileIdKey;
    static String retryCountKey;

    static{ initStrings( false);}
  public static void initStrings( boolean cascade) {
	if (cascade)
	   initStrings( false );
    savedProfileIdKey = PlayerIdentityResult.decodeString( "");
    statItemKey = PlayerIdentityResult.decodeString( "");
    serverSyncUtcTimestampKey = PlayerIdentityResult.decodeString( "");
    retryCountKey = PlayerIdentityResult.decodeString( "");
  }  

    /**
     * Constructs a stat db record.
     * @param serverSyncUtcTimestamp UTC timestamp of when a stat was synchronized
     *                               to the server.
     * @param statItem The object that represents the stat.
     * @param savedProfileId The unique identifier of the profile for which the stat was saved.
     * @param retryCount The count of how many retries have been made to save the stat.
     */
    public StatDbRecord(String serverSyncUtcTimestamp, StatItem statItem, String savedProfileId, Long retryCount) {
        this.serverSyncUtcTimestamp = serverSyncUtcTimestamp;
        this.statItem = statItem;
        this.savedProfileId = savedProfileId;
        this.retryCount = retryCount;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, serverSyncUtcTimestampKey, serverSyncUtcTimestamp);
        ExtCLUtils.addObjectToJson(json, statItemKey, statItem);
        ExtCLUtils.addStringToJson(json, savedProfileIdKey, savedProfileId);
        ExtCLUtils.addObjectToJson(json, retryCountKey, retryCount);
        return json;
    }
}
