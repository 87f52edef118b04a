/*
 * Abstract gameplay event that holds an array of achievement database records and writes the whole
 * array under one JSON key. Its context type and key are set through
 * SummarizeZenvaDexDB.decodeString during class initialization.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.game.AchievementDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public abstract class SummarizeAchievementDB extends GameplayEvent
{
    private AchievementDbRecord[] localCacheState;
    static String contextTypeName;
    static String achievementRecordsKey;

    static
    {
        SummarizeAchievementDB.initKeys(false);
    }

    public SummarizeAchievementDB(AchievementDbRecord[] localCacheState, String gameplayEventValue)
    {
        super(gameplayEventValue);
        this.addContextType(contextTypeName);
        // Only the array reference is stored, so later changes to the caller's array show up in
        // the JSON.
        this.localCacheState = localCacheState;
    }

    public static void initKeys(boolean reinitialize)
    {
        if (reinitialize) {
            SummarizeAchievementDB.initKeys(false);
        }
        // A true argument makes the nested call set both names first, and then these lines set
        // them again.
        achievementRecordsKey = SummarizeZenvaDexDB.decodeString("");
        contextTypeName = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject()
    {
        JSONObject object = super.toJSONObject();
        AchievementDbRecord[] localCacheState = this.localCacheState;
        ExtCLUtils.addObjectToJson(object, achievementRecordsKey, localCacheState);
        return object;
    }
}
