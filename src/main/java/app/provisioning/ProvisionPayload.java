package app.provisioning;

import android.media.MediaDrm;

import drm.DrmRequest;

/** The provisioning request of a MediaDrm, read once: the server address and the body to post to it. */
public final class ProvisionPayload implements DrmRequest {
    public final MediaDrm.ProvisionRequest request;

    public ProvisionPayload(MediaDrm.ProvisionRequest request) {
        this.request = request;
    }

    @Override
    public String getDefaultUrl() {
        return request.getDefaultUrl();
    }

    @Override
    public byte[] getData() {
        return request.getData();
    }
}
