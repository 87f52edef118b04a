/*
 * Holds an achievement's locked descriptions, titles and unlocked descriptions as string arrays,
 * and writes each array under its own key when serialized. The keys are decoded through
 * PlayerIdentityResult.decodeString, so loading this class also initializes PlayerIdentityResult
 * and its shared key table.
 */
package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The achievement metadata.
 */
public class AchievementMetadata extends Data {
    private String[] achievementDescriptionsLocked;
    private String[] achievementTitles;
    private String[] achievementDescriptionsUnlocked;
    static String achievementTitlesKey;
    static String achievementDescriptionsUnlockedKey;
    static String achievementDescriptionsLockedKey;

    static{ initStrings( false);}
  /**
   * The static initializer calls this with false. Passing true repeats the three assignments with
   * the same results.
   */
  public static void initStrings( boolean cascade) {
	if (cascade)
	   initStrings( false );
    achievementDescriptionsUnlockedKey = PlayerIdentityResult.decodeString( "");
    achievementDescriptionsLockedKey = PlayerIdentityResult.decodeString( "");
    achievementTitlesKey = PlayerIdentityResult.decodeString( "");
  }  

    /**
     * Constructs an achievement metadata.
     * @param achievementDescriptionsLocked The descriptions for the achievement if it is locked.
     * @param achievementTitles The titles for the achievement.
     * @param achievementDescriptionsUnlocked The descriptions for the achievement if it is unlocked.
     */
    public AchievementMetadata(String[] achievementDescriptionsLocked, String[] achievementTitles, String[] achievementDescriptionsUnlocked) {
        // The arrays are stored by reference, so changes the caller makes to them later appear in
        // the JSON.
        this.achievementDescriptionsLocked = achievementDescriptionsLocked;
        this.achievementTitles = achievementTitles;
        this.achievementDescriptionsUnlocked = achievementDescriptionsUnlocked;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // Each array is written by addStringArrayToJson under its decoded key, on top of the base
        // Data JSON.
        ExtCLUtils.addStringArrayToJson(json, achievementDescriptionsLockedKey, achievementDescriptionsLocked);
        ExtCLUtils.addStringArrayToJson(json, achievementTitlesKey, achievementTitles);
        ExtCLUtils.addStringArrayToJson(json, achievementDescriptionsUnlockedKey, achievementDescriptionsUnlocked);
        return json;
    }
}
