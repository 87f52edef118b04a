package com.netflix.cl.model.context.game;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Whether the player is engaged with the game.
 */
public class EngagementState extends CLContext implements Exclusive {
    private final EngagementType engagementType;

    public EngagementState(EngagementType engagementType) {
        this.engagementType = engagementType;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "engagementType", engagementType);
        return json;
    }
}
