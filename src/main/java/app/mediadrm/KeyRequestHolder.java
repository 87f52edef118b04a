package app.mediadrm;

import android.media.MediaDrm;

/** A key request that MediaDrm built for a session; only its payload is read. */
public final class KeyRequestHolder {
    public final MediaDrm.KeyRequest keyRequest;

    public KeyRequestHolder(MediaDrm.KeyRequest keyRequest) {
        this.keyRequest = keyRequest;
    }

    public final byte[] getData() {
        return keyRequest.getData();
    }
}
