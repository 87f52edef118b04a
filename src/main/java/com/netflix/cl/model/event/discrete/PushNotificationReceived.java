package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A push notification arrived.
 */
public class PushNotificationReceived extends DiscreteEventTracked {
    private final Long deliveryDelayMs;
    private final Long timestamp;

    public PushNotificationReceived(Long deliveryDelayMs, Long timestamp, TrackingInfo trackingInfo) {
        super(trackingInfo);
        addContextType("PushNotificationReceived");
        this.deliveryDelayMs = deliveryDelayMs;
        this.timestamp = timestamp;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "deliveryDelayMs", deliveryDelayMs);
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        return json;
    }
}
