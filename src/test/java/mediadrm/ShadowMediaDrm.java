/*
 * Stand-in for the device's Widevine MediaDrm (android.media.MediaDrm), which Robolectric does not
 * shadow: every scheme is supported, sessions open and close, and the two properties the device-auth
 * agent reads come back as fixed test values. No key or provisioning request is answered.
 */
package mediadrm;

import android.media.MediaDrm;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaDrm.class)
public class ShadowMediaDrm {
    static final String PROPERTY_VALUE = "robolectric-drm";

    @Implementation
    protected void __constructor__(UUID uuid) {
    }

    @Implementation
    protected static boolean isCryptoSchemeSupported(UUID uuid) {
        return true;
    }

    @Implementation
    protected byte[] openSession() {
        return new byte[] {1};
    }

    @Implementation
    protected void closeSession(byte[] sessionId) {
    }

    @Implementation
    protected String getPropertyString(String propertyName) {
        return PROPERTY_VALUE;
    }

    @Implementation
    protected byte[] getPropertyByteArray(String propertyName) {
        return PROPERTY_VALUE.getBytes(StandardCharsets.UTF_8);
    }

    @Implementation
    protected void release() {
    }

    @Implementation
    protected void close() {
    }
}
