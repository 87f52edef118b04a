package app.store;

import app.sync.ProviderScanStore;

// Domain store for device id
public final class DeviceIdStore extends com.netflix.nfgsdk.internal.storage.ContentReadTask {

    static String deviceIdKey;

    static {
        initDeviceIdKey(false);
    }

    public static void initDeviceIdKey(boolean reset) {
        if (reset) {
            initDeviceIdKey(false);
        }
        deviceIdKey = LogoutStoreWriter.xorDecrypt("");
    }

    public DeviceIdStore(ProviderScanStore nfgDbAdapter, com.netflix.nfgsdk.internal.storage.NgpStoreApi.StoreVault storeVault) {
        super(nfgDbAdapter, storeVault);
    }

    @Override
    public final Object parseBlob(String jsonBlob) {
        return (com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpDeviceIdStoreBlob) GsonHolder.gson().fromJson(jsonBlob,
                com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpDeviceIdStoreBlob.class);
    }

    @Override
    public final String storeKey() {
        return deviceIdKey;
    }
}
