/*
 * Logs that an achievement notification was shown, as a Presented event that also carries a
 * gameplay session ID and the achievement names. The constructor passes view, visibility and
 * tracking data to the parent, adds its own context type and stores the two fields. toJSONObject
 * writes them on top of the parent's JSON under the same keys the selection event uses.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.Presented;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed._u6e8u6e6u6e4;

public class AchievementNotificationShownBase extends Presented {

    private String gameplaySessionId;

    /**
     * The names of the achievements notified.
     */
    private String[] achievementNames;

    /**
     * An achievement notification is shown to the player.
     */
    public AchievementNotificationShownBase(String gameplaySessionId,
                                            String[] achievementNames,
                                            AppView target,
                                            Boolean visibleToUser,
                                            TrackingInfo trackingInfo) {
        super(target, visibleToUser, trackingInfo);
        // Added for every instance, so this event can be told apart from other Presented events.
        addContextType("game.AchievementNotificationShownBase");

        this.gameplaySessionId = gameplaySessionId;
        // The array reference is stored as given, so changes the caller makes later are
        // serialized.
        this.achievementNames = achievementNames;
    }


    @Override
    public JSONObject toJSONObject() {
        // Parent fields come first, then the two extra fields are added.
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, _u6e8u6e6u6e4._۟ۦۥ(6918), this.gameplaySessionId);
        ExtCLUtils.addStringArrayToJson(jsonObject, _u6e8u6e6u6e4._۟ۦۥ(6919), this.achievementNames);
        return jsonObject;
    }
}
