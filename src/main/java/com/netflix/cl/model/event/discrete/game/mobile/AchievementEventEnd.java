/*
 * Achievement completion event that adds an offline flag to what AchievementEventCompletedBase
 * records. Its context type and the flag's JSON key are set through
 * SavePlayerHandleEnd.decodeString during class initialization. toJSONObject adds the flag to the
 * parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventCompletedBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class AchievementEventEnd extends AchievementEventCompletedBase
{
    /**
     * A boxed Boolean, so it may be null as well as true or false; it is handed to addObjectToJson
     * as is.
     */
    private Boolean isOffline;
    static String contextTypeName;
    static String isOfflineKey;

    static
    {
        AchievementEventEnd.initKeys(false);
    }

    public AchievementEventEnd(Boolean isOffline, Long baseNumber, String baseText, String[] baseTexts, AchievementActionType actionType, AchievementMetadata metadata, String extraText, String trailingText)
    {
        super(baseNumber, baseText, baseTexts, actionType, metadata, extraText, trailingText);
        this.addContextType(contextTypeName);
        // Stored after the parent constructor and addContextType have run.
        this.isOffline = isOffline;
    }

    public static void initKeys(boolean reinitialize)
    {
        if (reinitialize) {
            // With true, both names are set by the nested call and then set again below.
            AchievementEventEnd.initKeys(false);
        }
        isOfflineKey = SavePlayerHandleEnd.decodeString("");
        contextTypeName = SavePlayerHandleEnd.decodeString("");
    }

    @Override
    public JSONObject toJSONObject()
    {
        JSONObject object = super.toJSONObject();
        Boolean isOffline = this.isOffline;
        ExtCLUtils.addObjectToJson(object, isOfflineKey, isOffline);
        return object;
    }
}
