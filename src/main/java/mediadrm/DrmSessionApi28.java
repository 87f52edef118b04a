package mediadrm;

import android.media.UnsupportedSchemeException;

import java.util.UUID;

/** The same from Android 9 on, where a MediaDrm is closed instead of released. */
public class DrmSessionApi28 extends DrmSession {
    public DrmSessionApi28(UUID uuid) throws UnsupportedSchemeException {
        super(uuid);
    }

    @Override
    public void close() {
        if (this.sessionId != null) {
            this.mediaDrm.closeSession(this.sessionId);
            this.sessionId = null;
        }
        this.mediaDrm.close();
    }
}
