/*
 * Abstract base for session events that carry tracking information. It stores the TrackingInfo
 * given at construction and returns it through the Tracked interface. It also writes that
 * TrackingInfo into the JSON built by Session, using addJsonSerializerToJson.
 */
package com.netflix.cl.model.event.session;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed._u6e8u6e6u6e4;

public abstract class SessionTracked extends Session implements Tracked {
    private TrackingInfo trackingInfo;

    /**
     * Constructor for setting tracking information.
     *
     * @param trackingInfo Tracking information.
     */
    protected SessionTracked(TrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    @Override
    public JSONObject toJSONObject() {
        // The Session fields are built first, and the tracking info is then added as one extra
        // key.
        JSONObject jsonObject = super.toJSONObject();

        // Metadata
        addJsonSerializerToJson(jsonObject, _u6e8u6e6u6e4._۟ۦۥ(6909), this.trackingInfo);

        return jsonObject;
    }

    @Override
    public TrackingInfo trackingInfo() {
        return this.trackingInfo;
    }
}
