package app.drm;

/** The crypto session kept over the device's MediaDrm; {@link DeviceInfoHolder} is its one kind. */
public abstract class CryptoSessionImpl implements CryptoSession {
}
