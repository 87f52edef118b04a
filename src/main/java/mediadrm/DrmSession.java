package mediadrm;

import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;

import app.provisioning.ProvisionPayload;

import java.util.HashMap;
import java.util.UUID;

/**
 * One MediaDrm for a DRM scheme: opened with a session while its properties are read, then closed;
 * or kept by the DRM session for its key requests and provisioning.
 */
public class DrmSession {
    /** The mime type of the key requests' init data: a hidden string of the DRM layer, blank in this tree. */
    static final String keyMimeType = "";

    public final MediaDrm mediaDrm;
    public byte[] sessionId;

    public DrmSession(UUID uuid) throws UnsupportedSchemeException {
        this.mediaDrm = new MediaDrm(uuid);
    }

    public void open() {
        try {
            this.sessionId = this.mediaDrm.openSession();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void close() {
        if (this.sessionId != null) {
            this.mediaDrm.closeSession(this.sessionId);
            this.sessionId = null;
        }
        this.mediaDrm.release();
    }

    public void releaseSession(byte[] sessionId) {
        this.mediaDrm.closeSession(sessionId);
    }

    /** Builds an offline key request (key type 2) for the init data in the given session. */
    public MediaDrm.KeyRequest requestKeys(byte[] sessionId, byte[] initData, HashMap<String, String> optionalParameters) throws NotProvisionedException {
        return this.mediaDrm.getKeyRequest(sessionId, initData, keyMimeType, 2, optionalParameters);
    }

    public ProvisionPayload getProvisionPayload() {
        return new ProvisionPayload(this.mediaDrm.getProvisionRequest());
    }
}
