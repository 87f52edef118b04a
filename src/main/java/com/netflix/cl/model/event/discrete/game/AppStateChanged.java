package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The app moved between foreground and background.
 */
public class AppStateChanged extends DiscreteEvent {
    private final String gameplaySessionId;
    private final AppStateType newState;
    private final AppStateType oldState;

    public AppStateChanged(String gameplaySessionId, AppStateType newState, AppStateType oldState) {
        addContextType("AppStateChanged");
        this.gameplaySessionId = gameplaySessionId;
        this.newState = newState;
        this.oldState = oldState;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "gameplaySessionId", gameplaySessionId);
        ExtCLUtils.addObjectToJson(json, "newState", newState);
        ExtCLUtils.addObjectToJson(json, "oldState", oldState);
        return json;
    }
}
