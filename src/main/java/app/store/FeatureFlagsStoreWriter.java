package app.store;

import app.sync.ContentUpdateTask;
import app.sync.ProviderScanStore;

// Domain store writer for feature flags
public final class FeatureFlagsStoreWriter extends ContentUpdateTask {

    static String featureFlagsKey;

    static {
        initFeatureFlagsWriterKey(false);
    }

    public static void initFeatureFlagsWriterKey(boolean reset) {
        if (reset) {
            initFeatureFlagsWriterKey(false);
        }
        featureFlagsKey = LogoutStoreWriter.xorDecrypt("");
    }

    public FeatureFlagsStoreWriter(ProviderScanStore provider, com.netflix.nfgsdk.internal.storage.NgpStoreApi.FeatureFlagsBlob featureFlagsBlob) {
        super(provider, featureFlagsBlob);
    }

    @Override
    public final String valueFor(Object obj) {
        com.netflix.nfgsdk.internal.storage.NgpStoreApi.FeatureFlagsBlob blob = (com.netflix.nfgsdk.internal.storage.NgpStoreApi.FeatureFlagsBlob) obj;
        return GsonHolder.gson().toJson(blob);
    }

    @Override
    public final String columnName() {
        return featureFlagsKey;
    }
}
