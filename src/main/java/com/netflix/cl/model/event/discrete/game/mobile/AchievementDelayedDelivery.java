/*
 * Achievement completion event that adds only its own context type to what
 * AchievementEventCompletedBase records. The constructor passes all seven arguments to the parent
 * unchanged, and toJSONObject returns the parent's JSON as is. The context type name comes from
 * SavePlayerHandleEnd.decodeString during class initialization.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventCompletedBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;

import org.json.JSONObject;

public class AchievementDelayedDelivery extends AchievementEventCompletedBase
{
    static String contextTypeName;

    static
    {
        AchievementDelayedDelivery.initKeys(false);
    }

    public AchievementDelayedDelivery(Long baseNumber, String baseText, String[] baseTexts, AchievementActionType actionType, AchievementMetadata metadata, String extraText, String trailingText)
    {
        super(baseNumber, baseText, baseTexts, actionType, metadata, extraText, trailingText);
        // The parent constructor has already run here, so this context type is added after any the
        // parents register.
        this.addContextType(contextTypeName);
    }

    public static void initKeys(boolean reinitialize)
    {
        if (reinitialize) {
            // With true, the name is set by the nested call and then set again below.
            AchievementDelayedDelivery.initKeys(false);
        }
        contextTypeName = SavePlayerHandleEnd.decodeString("");
    }

    @Override
    public JSONObject toJSONObject()
    {
        return super.toJSONObject();
    }
}
