/*
 * Achievement event that records which notification source triggered a notification, on top of
 * AchievementEventBase's data. Its context type and the source's JSON key are set through
 * SavePlayerHandleEnd.decodeString during class initialization. The constructor passes the other
 * five arguments to the parent, tags the event, then stores the source. toJSONObject adds the
 * source to the parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.AchievementEventBase;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.model.game.NotificationSource;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class AchievementShowNotification extends AchievementEventBase
{
    /**
     * Spelled notficationSource in the field, the constructor parameter and the local variable,
     * while the JSON key field is named notificationSourceKey.
     */
    private NotificationSource notficationSource;
    static String contextTypeName;
    static String notificationSourceKey;

    static
    {
        AchievementShowNotification.initKeys(false);
    }

    public AchievementShowNotification(NotificationSource notficationSource, String[] baseTexts, AchievementActionType actionType, AchievementMetadata metadata, String extraText, String trailingText)
    {
        super(baseTexts, actionType, metadata, extraText, trailingText);
        this.addContextType(contextTypeName);
        this.notficationSource = notficationSource;
    }

    public static void initKeys(boolean reinitialize)
    {
        if (reinitialize) {
            // With true, both names are set by the nested call and then set again below.
            AchievementShowNotification.initKeys(false);
        }
        contextTypeName = SavePlayerHandleEnd.decodeString("");
        notificationSourceKey = SavePlayerHandleEnd.decodeString("");
    }

    @Override
    public JSONObject toJSONObject()
    {
        JSONObject object = super.toJSONObject();
        NotificationSource notficationSource = this.notficationSource;
        // The source goes through addObjectToJson and is written under notificationSourceKey.
        ExtCLUtils.addObjectToJson(object, notificationSourceKey, notficationSource);
        return object;
    }
}
