package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A view was presented to the user.
 */
public class Presented extends DiscreteEventTracked {
    private final AppView view;
    private final Boolean isModal;

    public Presented(AppView view, Boolean isModal, TrackingInfo trackingInfo) {
        super(trackingInfo);
        addContextType("Presented");
        this.view = view;
        this.isModal = isModal;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "isModal", isModal);
        return json;
    }
}
