package app.drm;

/** A DRM-backed crypto session that the message-security layer restores keys in, encrypts and signs with. */
public interface CryptoSession {
}
