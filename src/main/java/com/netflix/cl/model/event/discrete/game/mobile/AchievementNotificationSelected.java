/*
 * Event for a selected achievement notification that records the app view and command value on top
 * of AchievementEvent's data. The context type and two JSON keys are filled by
 * SavePlayerHandleEnd.decodeString during class initialization. The constructor tags the event
 * with the context type before storing the view and command. toJSONObject appends both of them to
 * the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.event.discrete.game.AchievementEvent;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class AchievementNotificationSelected extends AchievementEvent
{
    private AppView view;
    private CommandValue command;
    static String contextTypeName;
    static String viewKey;
    static String commandKey;

    static
    {
        // Runs before first use, so the names are set when the constructor and toJSONObject read
        // them.
        AchievementNotificationSelected.initKeys(false);
    }

    public AchievementNotificationSelected(AppView view, CommandValue command, String[] baseTexts, AchievementMetadata metadata, String extraText, String trailingText)
    {
        super(baseTexts, metadata, extraText, trailingText);
        this.addContextType(contextTypeName);
        this.view = view;
        this.command = command;
    }

    public static void initKeys(boolean reinitialize)
    {
        if (reinitialize) {
            // With true, all three names are set by the nested call and then again by the lines
            // below.
            AchievementNotificationSelected.initKeys(false);
        }
        contextTypeName = SavePlayerHandleEnd.decodeString("");
        viewKey = SavePlayerHandleEnd.decodeString("");
        commandKey = SavePlayerHandleEnd.decodeString("");
    }

    @Override
    public JSONObject toJSONObject()
    {
        JSONObject object = super.toJSONObject();
        AppView view = this.view;
        // view and command are both passed through addObjectToJson; the view key is added first,
        // then the command key.
        ExtCLUtils.addObjectToJson(object, viewKey, view);
        CommandValue command = this.command;
        ExtCLUtils.addObjectToJson(object, commandKey, command);
        return object;
    }
}
