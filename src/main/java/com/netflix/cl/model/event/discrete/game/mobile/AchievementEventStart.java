/*
 * Achievement start event built on AchievementEventBase. It passes five arguments to the parent
 * and adds only its own context type, so its JSON is the parent's JSON unchanged. The context type
 * name comes from SavePlayerHandleEnd.decodeString at class initialization.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;

import org.json.JSONObject;

public class AchievementEventStart extends AchievementEventBase
{
    static String contextTypeName;

    static
    {
        AchievementEventStart.initKeys(false);
    }

    public AchievementEventStart(String[] baseTexts, AchievementActionType actionType, AchievementMetadata metadata, String extraText, String trailingText)
    {
        super(baseTexts, actionType, metadata, extraText, trailingText);
        this.addContextType(contextTypeName);
    }

    public static void initKeys(boolean reinitialize)
    {
        if (reinitialize) {
            // True makes the name get set twice: once in the nested call, then once below.
            AchievementEventStart.initKeys(false);
        }
        contextTypeName = SavePlayerHandleEnd.decodeString("");
    }

    @Override
    public JSONObject toJSONObject()
    {
        return super.toJSONObject();
    }
}
