package com.netflix.nfgsdk.internal.storage;

import android.content.ContentProviderClient;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

// Reads one store column from the known store providers, one provider after the other, and hands
// the first value that the callback accepts to it; null when no provider has one.
public abstract class NetworkError<T> extends ProviderStore {
  private final NgpStoreApi.ReadCallback<? super T> callback;

  public NetworkError(NgpStore parent, NgpStoreApi.ReadCallback<? super T> callback) {
    super(parent);
    this.callback = callback;
  }

  protected abstract T deserialize(String data);

  protected abstract String getColumnName();

  public final void read() {
    executor.execute(
        () -> {
          String columnName = getColumnName();
          List<Uri> uris = getProviderUris();

          for (Uri uri : uris) {
            T value = null;
            try (ContentProviderClient client = getContext().getContentResolver().acquireUnstableContentProviderClient(uri)) {
              if (client != null) {
                try (Cursor cursor = client.query(uri, new String[] {columnName}, null, null, null)) {
                  if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    value = deserialize(cursor.getString(0));
                  }
                }
              }
            } catch (Exception e) {
            }

            if (value != null && callback.isResponseValid(value)) {
              callback.onNgpStoreReadDone(value);
              return;
            }
          }
          callback.onNgpStoreReadDone(null);
        });
  }
}
