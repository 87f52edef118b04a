/*
 * Pushes one value, fixed at construction, to every store provider. Subclasses supply the column
 * name and the string form of the value, and write() sends that string as an update to each URI
 * from getProviderUris(). All work runs on the shared executor, so write() returns before any
 * provider is contacted.
 */
package com.netflix.nfgsdk.internal.storage;

import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.net.Uri;

import com.netflix.mediaclient.Log;

import java.util.List;

public abstract class StoreWriter<T> extends ProviderStore {
  private T value;

  public StoreWriter(NgpStore parent, T value) {
    super(parent);
    this.value = value;
  }

  protected abstract String getColumnName();

  protected abstract String serialize(T value);

  // Writes the serialized value to every known store provider, one task per provider.
  public final void write() {
    executor.execute(
        () -> {
          String columnName = getColumnName();
          String data = serialize(value);
          List<Uri> uris = getProviderUris();

          for (Uri uri : uris) {
            executor.execute(
                () -> {
                  // Stays -1 when no client could be acquired or the update threw; otherwise it
                  // holds the count update returns.
                  int result = -1;
                  ContentValues contentValues = new ContentValues();
                  contentValues.put(columnName, data);
                  try (ContentProviderClient client = getContext().getContentResolver().acquireUnstableContentProviderClient(uri)) {
                    if (client != null) {
                      result = client.update(uri, contentValues, null, null);
                    }
                  } catch (Exception e) {
                  }

                  if (Log.isEnabled()) {
                    Log.errorFormat(
                        "nf_ngpStoreWrite",
                        "writeStore thread=%s store=%s caller=%s uri=%s data=%s result=%d",
                        Thread.currentThread().getName(),
                        getColumnName(),
                        getPackageName(),
                        uri,
                        data,
                        result);
                  }
                });
          }
        });
  }
}
