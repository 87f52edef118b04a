/*
 * Logs a player's selection of an achievement notification as a Selected event that also carries a
 * gameplay session ID and the names of the achievements in that notification. The constructor
 * passes the view, origin, command and tracking data to the parent, tags the event with its own
 * context type and stores the two extra fields. toJSONObject then adds those two fields to the
 * JSON built by the parent.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.Selected;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed._u6e8u6e6u6e4;

public class AchievementNotificationSelectedBase extends Selected {

    /**
     * The ID of the gameplay session.
     */
    private String gameplaySessionId;

    /**
     * The names of the achievements notified.
     */
    private String[] achievementNames;

    /**
     * Player has selected an achievement notification.
     */
    public AchievementNotificationSelectedBase(String gameplaySessionId,
                                               String[] achievementNames,
                                               AppView target,
                                               AppView approvedOrigin,
                                               CommandValue value,
                                               TrackingInfo trackingInfo) {
        super(target, approvedOrigin, value, trackingInfo);
        // Tagged in the constructor so every instance carries this context type whatever the
        // caller passes in.
        addContextType("game.AchievementNotificationSelectedBase");
        this.gameplaySessionId = gameplaySessionId;
        // The caller's array reference is kept, not copied, so later changes to that array appear
        // in the serialized event.
        this.achievementNames = achievementNames;
    }


    @Override
    public JSONObject toJSONObject() {
        // Starts from the parent's JSON so the Selected fields are kept, and only the session ID
        // and the names are added.
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, _u6e8u6e6u6e4._۟ۦۥ(6918), this.gameplaySessionId);
        ExtCLUtils.addStringArrayToJson(jsonObject, _u6e8u6e6u6e4._۟ۦۥ(6919), this.achievementNames);
        return jsonObject;
    }
}
