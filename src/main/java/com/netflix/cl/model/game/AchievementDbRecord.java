package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The achievement db record.
 */
public class AchievementDbRecord extends Data {
    private Boolean isLocalRead;
    private Long createdDate;
    private String profileGuid;
    private Long notifyTime;
    private Boolean isLocked;
    private Long unlockTime;
    private Boolean isRead;
    private String achievementName;
    private Boolean isLocalUnlocked;
    static String createdDateKey;
    static String achievementNameKey;
    static String profileGuidKey;
    static String isReadKey;
    static String isLocalReadKey;
    static String isLockedKey;
    static String notifyTimeKey;
    static String unlockTimeKey;
    static String isLocalUnlockedKey;

    static{ initStrings( false);}
  public static void initStrings( boolean cascade) {
	if (cascade)
	   initStrings( false );
    notifyTimeKey = PlayerIdentityResult.decodeString( "");
    isReadKey = PlayerIdentityResult.decodeString( "");
    isLockedKey = PlayerIdentityResult.decodeString( "");
    unlockTimeKey = PlayerIdentityResult.decodeString( "");
    profileGuidKey = PlayerIdentityResult.decodeString( "");
    isLocalUnlockedKey = PlayerIdentityResult.decodeString( "");
    createdDateKey = PlayerIdentityResult.decodeString( "");
    achievementNameKey = PlayerIdentityResult.decodeString( "");
    isLocalReadKey = PlayerIdentityResult.decodeString( "");
  }  

    /**
     * Constructs an achievement record.
     * @param isLocalRead Whether this achievement has been read locally.
     * @param createdDate The timestamp when this record was created.
     * @param profileGuid The profile ID that this record is applicable for.
     * @param notifyTime The timestamp when a notification of this achievement was sent.
     * @param isLocked Whether this achievement is locked or not.
     * @param unlockTime The timestamp this achievement was unlocked.
     * @param isRead Whether this achievement has been read or not.
     * @param achievementName The name associated with this achievement.
     * @param isLocalUnlocked Whether this achievement has been unlocked locally.
     */
    public AchievementDbRecord(Boolean isLocalRead, Long createdDate, String profileGuid, Long notifyTime, Boolean isLocked, Long unlockTime, Boolean isRead, String achievementName, Boolean isLocalUnlocked) {
        this.isLocalRead = isLocalRead;
        this.createdDate = createdDate;
        this.profileGuid = profileGuid;
        this.notifyTime = notifyTime;
        this.isLocked = isLocked;
        this.unlockTime = unlockTime;
        this.isRead = isRead;
        this.achievementName = achievementName;
        this.isLocalUnlocked = isLocalUnlocked;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, isLocalReadKey, isLocalRead);
        ExtCLUtils.addObjectToJson(json, createdDateKey, createdDate);
        ExtCLUtils.addStringToJson(json, profileGuidKey, profileGuid);
        ExtCLUtils.addObjectToJson(json, notifyTimeKey, notifyTime);
        ExtCLUtils.addObjectToJson(json, isLockedKey, isLocked);
        ExtCLUtils.addObjectToJson(json, unlockTimeKey, unlockTime);
        ExtCLUtils.addObjectToJson(json, isReadKey, isRead);
        ExtCLUtils.addStringToJson(json, achievementNameKey, achievementName);
        ExtCLUtils.addObjectToJson(json, isLocalUnlockedKey, isLocalUnlocked);
        return json;
    }
}
