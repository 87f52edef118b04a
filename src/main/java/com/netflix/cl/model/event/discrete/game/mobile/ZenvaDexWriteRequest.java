/*
 * Builds a gameplay event for a write request with the same seven fields as ZenvaDexReadRequest,
 * except that the kind is a ZenvaDexWriteType. Its eight static strings, separate from the read
 * event's, are assigned during class initialization and give the context type plus the seven JSON
 * keys. toJSONObject extends the parent's JSON field by field, using addStringToJson for the three
 * strings and addObjectToJson for the sizes, status and kind.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.ZenvaDexRequestStatus;
import com.netflix.cl.model.game.ZenvaDexWriteType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * This class represents information about a cloud save write request
 */
public class ZenvaDexWriteRequest extends GameplayEvent {
    static String eventNameKey;
    static String responseCodeKey;
    static String payloadSizeKey;
    static String eventContextType;
    static String eventStatusKey;
    static String rawPayloadSizeKey;
    static String snapshotIdKey;
    static String slotIdKey;

    private String snapshotId;
    private Double rawPayloadSize;
    private String responseCode;
    private Double payloadSize;
    private ZenvaDexRequestStatus eventStatus;
    private ZenvaDexWriteType eventName;
    private String slotId;

    static {
        initZenvaDexWriteKeys(false);
    }

    /**
     * rawPayloadSize and payloadSize are both Double, and snapshotId, responseCode, slotId and tag
     * are all String, so arguments swapped within either group compile and land under the wrong
     * keys.
     */
    public ZenvaDexWriteRequest(String snapshotId, Double rawPayloadSize, String responseCode, Double payloadSize, ZenvaDexRequestStatus eventStatus, ZenvaDexWriteType eventName, String slotId, String tag) {
        super(tag);
        addContextType(eventContextType);
        this.snapshotId = snapshotId;
        this.rawPayloadSize = rawPayloadSize;
        this.responseCode = responseCode;
        this.payloadSize = payloadSize;
        this.eventStatus = eventStatus;
        this.eventName = eventName;
        this.slotId = slotId;
    }

    /**
     * Each assignment is independent, so their order does not matter; true runs them once through
     * a recursive false call and then again.
     */
    public static void initZenvaDexWriteKeys(boolean dummy) {
        if (dummy) {initZenvaDexWriteKeys(false);}

        snapshotIdKey = SavePlayerHandleEnd.decodeString("");
        responseCodeKey = SavePlayerHandleEnd.decodeString("");
        payloadSizeKey = SavePlayerHandleEnd.decodeString("");
        eventStatusKey = SavePlayerHandleEnd.decodeString("");
        rawPayloadSizeKey = SavePlayerHandleEnd.decodeString("");
        eventNameKey = SavePlayerHandleEnd.decodeString("");
        eventContextType = SavePlayerHandleEnd.decodeString("");
        slotIdKey = SavePlayerHandleEnd.decodeString("");
    }

    /**
     * @return JSONObject for all properties of cloud save write request event
     */
    @Override
    public JSONObject toJSONObject() {
        // Reads the static keys at call time, so a later call to initZenvaDexWriteKeys changes the
        // keys used even for events already built.
        JSONObject result = super.toJSONObject();
        ExtCLUtils.addStringToJson(result, snapshotIdKey, snapshotId);
        ExtCLUtils.addObjectToJson(result, rawPayloadSizeKey, rawPayloadSize);
        ExtCLUtils.addStringToJson(result, responseCodeKey, responseCode);
        ExtCLUtils.addObjectToJson(result, payloadSizeKey, payloadSize);
        ExtCLUtils.addObjectToJson(result, eventStatusKey, eventStatus);
        ExtCLUtils.addObjectToJson(result, eventNameKey, eventName);
        ExtCLUtils.addStringToJson(result, slotIdKey, slotId);
        return result;
    }
}
