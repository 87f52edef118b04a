/*
 * Event for a shown achievement notification that adds the app view to AchievementEvent's data.
 * The view key and the context type name are set through SavePlayerHandleEnd.decodeString when the
 * class initializes. toJSONObject adds the view under that key on top of the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.event.discrete.game.AchievementEvent;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class AchievementNotificationShown extends AchievementEvent
{
    private AppView view;
    static String contextTypeName;
    static String viewKey;

    static
    {
        AchievementNotificationShown.initKeys(false);
    }

    public AchievementNotificationShown(AppView view, String[] baseTexts, AchievementMetadata metadata, String extraText, String trailingText)
    {
        super(baseTexts, metadata, extraText, trailingText);
        this.addContextType(contextTypeName);
        // Stored after the parent constructor and the context-type tag have run.
        this.view = view;
    }

    public static void initKeys(boolean reinitialize)
    {
        if (reinitialize) {
            // A true argument sets both names in the nested call and then again below.
            AchievementNotificationShown.initKeys(false);
        }
        viewKey = SavePlayerHandleEnd.decodeString("");
        contextTypeName = SavePlayerHandleEnd.decodeString("");
    }

    @Override
    public JSONObject toJSONObject()
    {
        JSONObject object = super.toJSONObject();
        AppView view = this.view;
        ExtCLUtils.addObjectToJson(object, viewKey, view);
        return object;
    }
}
