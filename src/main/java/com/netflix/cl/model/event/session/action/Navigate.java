package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The user navigates from one view to another; only one navigation is active at a time.
 */
public class Navigate extends ActionTracked implements Exclusive {
    private final AppView view;
    private final AppView parentView;
    private final CommandValue command;

    public Navigate(AppView view, AppView parentView, CommandValue command, TrackingInfo trackingInfo) {
        super(trackingInfo);
        this.view = view;
        this.parentView = parentView;
        this.command = command;
    }

    public AppView getView() {
        return view;
    }

    public AppView getParentView() {
        return parentView;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "parentView", parentView);
        ExtCLUtils.addObjectToJson(json, "command", command);
        return json;
    }
}
