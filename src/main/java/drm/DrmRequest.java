package drm;

/** A request that a DRM plugin hands out to be posted to its server: the address and the body. */
public interface DrmRequest {
    String getDefaultUrl();

    byte[] getData();
}
