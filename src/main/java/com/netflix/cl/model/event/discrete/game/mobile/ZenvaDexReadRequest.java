/*
 * Builds a gameplay event describing a read request: snapshot and slot ids, a response code, two
 * payload sizes, a request status and a read type. Eight static strings, all set by
 * initZenvaDexReadKeys during class initialization, provide the context type and the seven JSON
 * keys. toJSONObject starts from the parent's JSON and adds each field in constructor-parameter
 * order, strings through addStringToJson and the rest through addObjectToJson.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import com.netflix.cl.model.event.discrete.game.GameplayEvent;
import com.netflix.cl.model.game.ZenvaDexReadType;
import com.netflix.cl.model.game.ZenvaDexRequestStatus;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * This class represents information about a cloud save read request
 */
public class ZenvaDexReadRequest extends GameplayEvent {
    static String eventNameKey;
    static String responseCodeKey;
    static String payloadSizeKey;
    static String eventStatusKey;
    static String rawPayloadSizeKey;
    static String snapshotIdKey;
    static String slotIdKey;
    static String eventContextType;


    private String snapshotId;
    private Double rawPayloadSize;
    private String responseCode;
    private Double payloadSize;
    private ZenvaDexRequestStatus eventStatus;
    private ZenvaDexReadType eventName;
    private String slotId;

    static {
        initZenvaDexReadKeys(false);
    }

    /**
     * snapshotId, responseCode, slotId and tag are all String, and rawPayloadSize and payloadSize
     * are both Double with only responseCode between them, so a call that swaps the two sizes
     * still compiles and writes each value under the other's key.
     */
    public ZenvaDexReadRequest(String snapshotId, Double rawPayloadSize, String responseCode, Double payloadSize, ZenvaDexRequestStatus eventStatus, ZenvaDexReadType eventName, String slotId, String tag) {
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
     * These keys belong to this class alone; ZenvaDexWriteRequest keeps its own copies under the
     * same names. true repeats the assignments through a recursive false call.
     */
    public static void initZenvaDexReadKeys(boolean dummy) {
        if (dummy) {initZenvaDexReadKeys(false);}
        eventStatusKey = SavePlayerHandleEnd.decodeString("");
        snapshotIdKey = SavePlayerHandleEnd.decodeString("");
        slotIdKey = SavePlayerHandleEnd.decodeString("");
        responseCodeKey = SavePlayerHandleEnd.decodeString("");
        eventContextType = SavePlayerHandleEnd.decodeString("");
        eventNameKey = SavePlayerHandleEnd.decodeString("");
        rawPayloadSizeKey = SavePlayerHandleEnd.decodeString("");
        payloadSizeKey = SavePlayerHandleEnd.decodeString("");
    }

    /**
     * @return JSONObject for all properties of cloud save read request event
     */
    @Override
    public JSONObject toJSONObject() {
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
