/*
 * Records a tracked discrete event that carries a shared metadata UUID together with the
 * TrackingInfo handed to DiscreteEventTracked. The static block sets the key and context type once
 * through initStaticKeys. The constructor tags the event and stores the UUID, and toJSONObject
 * appends the UUID to the JSON the parent builds.
 */
package com.netflix.cl.model.event.discrete.game;

import com.netflix.cl.model.Tracked;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.discrete.DiscreteEventTracked;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class CrossPlatformSharedMetadata extends DiscreteEventTracked implements Tracked {
    static String sharedMetadataUuidKey;
    private String sharedMetadataUuid;

    static {
        initStaticKeys(false);
    }

    /**
     * This field is declared after the static block but has no initializer, so the value assigned
     * during initStaticKeys survives. Giving it an initializer would overwrite that value when
     * class initialization reaches this line.
     */
    static String contextType;

    public CrossPlatformSharedMetadata(final String sharedMetadataUuid, final TrackingInfo trackingInfo) {
        super(trackingInfo);
        this.addContextType(contextType);
        this.sharedMetadataUuid = sharedMetadataUuid;
    }

    public static void initStaticKeys(boolean overrideOriginal) {
        if(overrideOriginal) {
            initStaticKeys(false);
        }

        sharedMetadataUuidKey = SummarizeZenvaDexDB.decodeString("");
        contextType = SummarizeZenvaDexDB.decodeString("");
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject jsonObject = super.toJSONObject();
        ExtCLUtils.addStringToJson(jsonObject, sharedMetadataUuidKey, sharedMetadataUuid);
        return jsonObject;
    }
}
