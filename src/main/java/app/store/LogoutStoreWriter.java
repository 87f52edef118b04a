package app.store;

import app.sync.ContentUpdateTask;
import app.sync.ProviderScanStore;

// Domain store writer for logout data
public final class LogoutStoreWriter extends ContentUpdateTask {

    public LogoutStoreWriter(ProviderScanStore provider, com.netflix.nfgsdk.internal.storage.NgpStoreApi.LogoutStoreBlob logoutStoreBlob) {
        super(provider, logoutStoreBlob);
    }

    static String logoutKey;

    static {
        initLogoutWriterKey(false);
    }

    public static void initLogoutWriterKey(boolean reset) {
        if (reset) {
            initLogoutWriterKey(false);
        }
        logoutKey = xorDecrypt("");
    }

    public static char[] keyTable2;

    // XOR-decodes the input against a key table that is built on first use
    public static String xorDecrypt(String input) {
        if (keyTable2 == null) {
            keyTable2 = new char[32767];
            int prev = 3;
            int i = 0;
            while (i < 32767) {
                prev = (prev + (prev ^ i) + 41) % 63;
                keyTable2[i] = (char) prev;
                i = i + 1;
            }
        }

        char[] result = new char[input.length()];
        char[] chars = input.toCharArray();
        int i = 0;
        while (i < input.length()) {
            result[i] += (char) (chars[i] ^ keyTable2[i]);
            i = i + 1;
        }
        return new String(result);
    }

    @Override
    public final String valueFor(Object obj) {
        com.netflix.nfgsdk.internal.storage.NgpStoreApi.LogoutStoreBlob blob = (com.netflix.nfgsdk.internal.storage.NgpStoreApi.LogoutStoreBlob) obj;
        return GsonHolder.gson().toJson(blob);
    }

    @Override
    public final String columnName() {
        return logoutKey;
    }
}
