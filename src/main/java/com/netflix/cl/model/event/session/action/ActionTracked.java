/*
 * Abstract action event that carries tracking information. It keeps the TrackingInfo passed to its
 * constructor and exposes it through Tracked. It also adds it to the JSON that Action and Session
 * produce, under the same key that SessionTracked uses.
 */
package com.netflix.cl.model.event.session.action;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed._u6e8u6e6u6e4;

public abstract class ActionTracked extends Action implements Tracked {

    private TrackingInfo trackingInfo;

    /**
     * Generic Action event with tracking info.
     */
    public ActionTracked(TrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() {
        // The parent JSON comes first, so the tracking info is added on top of the Action and
        // Session fields.
        JSONObject jsonObject = super.toJSONObject();

        // metadata
        addJsonSerializerToJson(jsonObject, _u6e8u6e6u6e4._۟ۦۥ(6909), trackingInfo);

        return jsonObject;
    }

    @Override
    public TrackingInfo trackingInfo() {
        return this.trackingInfo;
    }
}
