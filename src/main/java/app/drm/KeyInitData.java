package app.drm;

import com.netflix.mediaclient.util.AppInfo;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Init data of the test key request that tells whether the DRM plugin is provisioned: a protection
 * system header (pssh box, version 0) for the scheme, carrying no data.
 */
final class KeyInitData {
    static final byte[] data;

    static {
        UUID scheme = AppInfo.drmSchemeUuid;
        ByteBuffer box = ByteBuffer.allocate(32);
        box.putInt(32);
        box.put(new byte[] {'p', 's', 's', 'h'});
        box.putInt(0);
        box.putLong(scheme.getMostSignificantBits());
        box.putLong(scheme.getLeastSignificantBits());
        box.putInt(0);
        data = box.array();
    }

    private KeyInitData() {
    }
}
