package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A push notification was shown.
 */
public class PushNotificationPresented extends DiscreteEventTracked {
    private final Long timestamp;

    public PushNotificationPresented(Long timestamp, TrackingInfo trackingInfo) {
        super(trackingInfo);
        addContextType("PushNotificationPresented");
        this.timestamp = timestamp;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        return json;
    }
}
