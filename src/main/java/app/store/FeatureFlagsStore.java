package app.store;

import app.sync.ProviderScanStore;

// Domain store for feature flags
public final class FeatureFlagsStore extends com.netflix.nfgsdk.internal.storage.ContentReadTask {

    static String featureFlagsKey;

    static {
        initFeatureFlagsKey(false);
    }

    public static void initFeatureFlagsKey(boolean reset) {
        if (reset) {
            initFeatureFlagsKey(false);
        }
        featureFlagsKey = LogoutStoreWriter.xorDecrypt("");
    }

    public FeatureFlagsStore(ProviderScanStore nfgDbAdapter, com.netflix.nfgsdk.internal.storage.NgpStoreApi.StoreVault storeVault) {
        super(nfgDbAdapter, storeVault);
    }

    @Override
    public final Object parseBlob(String jsonBlob) {
        return (com.netflix.nfgsdk.internal.storage.NgpStoreApi.FeatureFlagsBlob) GsonHolder.gson().fromJson(jsonBlob,
                com.netflix.nfgsdk.internal.storage.NgpStoreApi.FeatureFlagsBlob.class);
    }

    @Override
    public final String storeKey() {
        return featureFlagsKey;
    }
}
