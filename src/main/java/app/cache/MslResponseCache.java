package app.cache;

/** Answers kept for a MediaDrm session of the DRM session's keys; dropped when those keys are released. */
public interface MslResponseCache {
    void remove(byte[] sessionId);
}
