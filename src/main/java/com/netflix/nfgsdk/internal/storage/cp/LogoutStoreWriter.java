/*
 * Hands StoreWriter the logout column and a Gson JSON form of a LogoutStoreBlob for writing to
 * every store provider.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStore;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreWriter;

import unnamed._u6e8u6e6u6e4;

final class LogoutStoreWriter extends StoreWriter<NgpStoreApi.LogoutStoreBlob> {
  public LogoutStoreWriter(NgpStore parent, NgpStoreApi.LogoutStoreBlob value) {
    super(parent, value);
  }

  @Override
  public final String getColumnName() {
    return _u6e8u6e6u6e4._۟ۦۥ(9460);
  }

  @Override
  public final String serialize(NgpStoreApi.LogoutStoreBlob value) {
    // LogoutStoreReader parses this text back with the same Gson.
    return clientContext.getGson().toJson(value);
  }
}
