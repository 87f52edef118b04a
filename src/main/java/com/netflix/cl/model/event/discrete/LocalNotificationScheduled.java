package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * A local notification was scheduled.
 */
public class LocalNotificationScheduled extends DiscreteEventTracked {
    private final Long version;
    private final String payload;
    private final Long timestamp;

    public LocalNotificationScheduled(Long version, String payload, Long timestamp, TrackingInfo trackingInfo) {
        super(trackingInfo);
        addContextType("LocalNotificationScheduled");
        this.version = version;
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "version", version);
        ExtCLUtils.addObjectToJson(json, "payload", payload);
        ExtCLUtils.addObjectToJson(json, "timestamp", timestamp);
        return json;
    }
}
