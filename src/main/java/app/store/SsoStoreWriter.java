package app.store;

import app.sync.ContentUpdateTask;
import app.sync.ProviderScanStore;

// Domain store writer for SSO
public final class SsoStoreWriter extends ContentUpdateTask {

    static String ssoKey;

    static {
        initSsoWriterKey(false);
    }

    public static void initSsoWriterKey(boolean reset) {
        if (reset) {
            initSsoWriterKey(false);
        }
        ssoKey = LogoutStoreWriter.xorDecrypt("");
    }

    public SsoStoreWriter(ProviderScanStore provider, com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpSsoStoreBlob ngpSsoStoreBlob) {
        super(provider, ngpSsoStoreBlob);
    }

    @Override
    public final String valueFor(Object obj) {
        com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpSsoStoreBlob blob = (com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpSsoStoreBlob) obj;
        return GsonHolder.gson().toJson(blob);
    }

    @Override
    public final String columnName() {
        return ssoKey;
    }
}
