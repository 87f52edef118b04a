package app.store;

import app.sync.ProviderScanStore;

// Domain store for logout data
public final class LogoutStore extends com.netflix.nfgsdk.internal.storage.ContentReadTask {

    static String logoutKey;

    static {
        initLogoutKey(false);
    }

    public static void initLogoutKey(boolean reset) {
        if (reset) {
            initLogoutKey(false);
        }
        logoutKey = LogoutStoreWriter.xorDecrypt("");
    }

    public LogoutStore(ProviderScanStore nfgDbAdapter, com.netflix.nfgsdk.internal.storage.NgpStoreApi.StoreVault storeVault) {
        super(nfgDbAdapter, storeVault);
    }

    @Override
    public final Object parseBlob(String jsonBlob) {
        return (com.netflix.nfgsdk.internal.storage.NgpStoreApi.LogoutStoreBlob) GsonHolder.gson().fromJson(jsonBlob,
                com.netflix.nfgsdk.internal.storage.NgpStoreApi.LogoutStoreBlob.class);
    }

    @Override
    public final String storeKey() {
        return logoutKey;
    }
}
