package app.store;

import app.sync.ContentUpdateTask;
import app.sync.ProviderScanStore;

// Domain store writer for device id
public final class DeviceIdStoreWriter extends ContentUpdateTask {

    static String deviceIdKey;

    static {
        initDeviceIdWriterKey(false);
    }

    public static void initDeviceIdWriterKey(boolean reset) {
        if (reset) {
            initDeviceIdWriterKey(false);
        }
        deviceIdKey = LogoutStoreWriter.xorDecrypt("");
    }

    public DeviceIdStoreWriter(ProviderScanStore provider, com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpDeviceIdStoreBlob ngpDeviceIdStoreBlob) {
        super(provider, ngpDeviceIdStoreBlob);
    }

    @Override
    public final String valueFor(Object obj) {
        com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpDeviceIdStoreBlob blob = (com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpDeviceIdStoreBlob) obj;
        return GsonHolder.gson().toJson(blob);
    }

    @Override
    public final String columnName() {
        return deviceIdKey;
    }
}
