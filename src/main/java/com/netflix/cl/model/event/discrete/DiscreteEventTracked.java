package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONObject;

/**
 * A discrete event that carries tracking information.
 */
public abstract class DiscreteEventTracked extends DiscreteEvent implements Tracked {
    private final TrackingInfo trackingInfo;

    protected DiscreteEventTracked(TrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    @Override
    public TrackingInfo trackingInfo() {
        return trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        addJsonSerializerToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
