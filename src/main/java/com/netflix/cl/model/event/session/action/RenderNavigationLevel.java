package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A screen renders its navigation level; the session ends when the render completes, fails or is cancelled.
 */
public class RenderNavigationLevel extends ActionTracked implements Exclusive {
    private final AppView view;
    private final AppView parentView;
    private final CommandValue command;
    private final String renderType;
    private final Long durationMs;
    private final Boolean isCached;

    public RenderNavigationLevel(AppView view, AppView parentView, CommandValue command, String renderType,
                                 Long durationMs, Boolean isCached, TrackingInfo trackingInfo) {
        super(trackingInfo);
        this.view = view;
        this.parentView = parentView;
        this.command = command;
        this.renderType = renderType;
        this.durationMs = durationMs;
        this.isCached = isCached;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "parentView", parentView);
        ExtCLUtils.addObjectToJson(json, "command", command);
        ExtCLUtils.addStringToJson(json, "renderType", renderType);
        ExtCLUtils.addObjectToJson(json, "durationMs", durationMs);
        ExtCLUtils.addObjectToJson(json, "isCached", isCached);
        return json;
    }
}
