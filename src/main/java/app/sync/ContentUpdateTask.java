package app.sync;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;

import com.netflix.mediaclient.Log;

import java.util.Iterator;

public abstract class ContentUpdateTask extends BaseUpdateTask {

    public final Object payload;

    public ContentUpdateTask(ProviderScanStore scanStore, Object payload) {
        super(scanStore);
        this.payload = payload;
    }

    public final void runUpdate() {
        support.execute(this::dispatchUpdates);
    }

    public final void dispatchUpdates() {
        String column = this.columnName();
        String value = this.valueFor(this.payload);
        Iterator<Uri> iterator = ProviderRegistry.getProviderUris().iterator();
        while (iterator.hasNext()) {
            Uri uri = iterator.next();
            support.execute(() -> this.updateValue(uri, column, value));
        }
    }

    public final void updateValue(Uri uri, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        int updated = -1;
        try {
            ContentProviderClient client;
            client = AppContext.getContext().getContentResolver().acquireUnstableContentProviderClient(uri);
            try {
                updated = client.update(uri, values, null, null);
            } finally {
                client.close();
            }
        } catch (Exception ignored) {}
        if (Log.enabled)
            Log.infoFormat(logTag, logMessage, Thread.currentThread().getName(), this.columnName(), AppContext.getContext().getPackageName(), uri, value, updated);
    }

    public abstract String columnName();

    public abstract String valueFor(Object payload);

    static String logMessage, logTag;

    static {
        ContentUpdateTask.initStrings(false);
    }

    public static String decrypt(String encrypted) {
        if (ContentUpdateTask.keyTable == null) {
            ContentUpdateTask.keyTable = new char[32767];
            int j = 3;
            int i = 0;
            while (i < 32767) {
                j = (j + (j ^ i) + 18) % 63;
                ContentUpdateTask.keyTable[i] = (char) j;
                i++;
            }
        }
        char[] out = new char[encrypted.length()];
        char[] input = encrypted.toCharArray();
        int i = 0;
        while (i < encrypted.length()) {
            out[i] = (char) (out[i] + ((char) (input[i] ^ ContentUpdateTask.keyTable[i])));
            i++;
        }
        return new String(out);
    }

    public static char[] keyTable;

    public static void initStrings(boolean calledFromStatic) {
        if (calledFromStatic) ContentUpdateTask.initStrings(false);
        ContentUpdateTask.logTag = decrypt("");
        ContentUpdateTask.logMessage = decrypt("");
    }
}
