package mediadrm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

/** One MediaDrm for a DRM scheme: opened with a session while its properties are read, then closed. */
public class DrmSession {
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
}
