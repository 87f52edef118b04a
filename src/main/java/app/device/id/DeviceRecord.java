package app.device.id;

/** The DRM system id and device id that make up a device identity. */
final class DeviceRecord {
    final String systemId;
    final String deviceId;

    DeviceRecord(String systemId, String deviceId) {
        this.systemId = systemId;
        this.deviceId = deviceId;
    }
}
