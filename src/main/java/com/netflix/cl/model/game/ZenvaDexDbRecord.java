package com.netflix.cl.model.game;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cloud save DB record.
 */
public class ZenvaDexDbRecord extends Data {
    private String snapshotId;
    private Double payloadSize;
    private SlotStatus slotStatus;
    private String savedProfileId;
    private String requestUuid;
    private String slotId;
    static String savedProfileIdKey;
    static String snapshotIdKey;
    static String requestUuidKey;
    static String payloadSizeKey;
    static String slotStatusKey;
    static String slotIdKey;

    static{ initStrings( false);}
  public static void initStrings( boolean cascade) {
	if (cascade)
	   initStrings( false );
    snapshotIdKey = PlayerIdentityResult.decodeString( "");
    payloadSizeKey = PlayerIdentityResult.decodeString( "");
    requestUuidKey = PlayerIdentityResult.decodeString( "");
    slotIdKey = PlayerIdentityResult.decodeString( "");
    savedProfileIdKey = PlayerIdentityResult.decodeString( "");
    slotStatusKey = PlayerIdentityResult.decodeString( "");
  }  

    /**
     * Constructs a cloud save db record.
     * @param snapshotId The unique identifier of the snapshot's
     *                   game data (the payload).
     * @param payloadSize The size of the snapshot's payload.
     * @param slotStatus The status of a cloud save slot.
     * @param savedProfileId The profile identifier under which the snapshot is saved.
     * @param requestUuid The request uuid.
     * @param slotId The unique identifier of the slot.
     */
    public ZenvaDexDbRecord(String snapshotId, Double payloadSize, SlotStatus slotStatus, String savedProfileId, String requestUuid, String slotId) {
        this.snapshotId = snapshotId;
        this.payloadSize = payloadSize;
        this.slotStatus = slotStatus;
        this.savedProfileId = savedProfileId;
        this.requestUuid = requestUuid;
        this.slotId = slotId;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, snapshotIdKey, snapshotId);
        ExtCLUtils.addObjectToJson(json, payloadSizeKey, payloadSize);
        ExtCLUtils.addObjectToJson(json, slotStatusKey, slotStatus);
        ExtCLUtils.addStringToJson(json, savedProfileIdKey, savedProfileId);
        ExtCLUtils.addStringToJson(json, requestUuidKey, requestUuid);
        ExtCLUtils.addStringToJson(json, slotIdKey, slotId);
        return json;
    }
}
