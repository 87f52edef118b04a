package app.drm;

/** Told how a DRM server post ended: the response bytes (null when none came), or a rejected request. */
public interface AgentInfo {
    void onError();

    void onResponse(byte[] response);
}
