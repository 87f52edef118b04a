package app.store;

import app.sync.ProviderScanStore;

// Domain store for SSO
public final class SsoStore extends com.netflix.nfgsdk.internal.storage.ContentReadTask {

    static String ssoKey;

    static {
        initSsoKey(false);
    }

    public static void initSsoKey(boolean reset) {
        if (reset) {
            initSsoKey(false);
        }
        ssoKey = LogoutStoreWriter.xorDecrypt("");
    }

    public SsoStore(ProviderScanStore nfgDbAdapter, com.netflix.nfgsdk.internal.storage.NgpStoreApi.StoreVault storeVault) {
        super(nfgDbAdapter, storeVault);
    }

    @Override
    public final Object parseBlob(String jsonBlob) {
        return (com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpSsoStoreBlob) GsonHolder.gson().fromJson(jsonBlob,
                com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpSsoStoreBlob.class);
    }

    @Override
    public final String storeKey() {
        return ssoKey;
    }
}
