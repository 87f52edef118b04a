package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The user opened a push notification.
 */
public class PushNotificationAcknowledged extends DiscreteEventTracked {
    private final Long timestamp;

    public PushNotificationAcknowledged(Long timestamp, TrackingInfo trackingInfo) {
        super(trackingInfo);
        addContextType("PushNotificationAcknowledged");
        this.timestamp = timestamp;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        return json;
    }
}
