/*
 * Turns the SSO column's JSON text from the store providers into an NgpSsoStoreBlob with the
 * context's Gson.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStore;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import unnamed._u6e8u6e6u6e4;

final class SsoStoreReader extends com.netflix.nfgsdk.internal.storage.NetworkError<NgpStoreApi.NgpSsoStoreBlob> {
  public SsoStoreReader(NgpStore parent, NgpStoreApi.ReadCallback<? super NgpStoreApi.NgpSsoStoreBlob> fallbackReader) {
    super(parent, fallbackReader);
  }

  @Override
  public final NgpStoreApi.NgpSsoStoreBlob deserialize(String data) {

    return clientContext.getGson().fromJson(data, NgpStoreApi.NgpSsoStoreBlob.class);
  }

  @Override
  public final String getColumnName() {
    // The same key as SsoStoreWriter, keeping reads and writes on one column.
    return _u6e8u6e6u6e4._۟ۦۥ(9458);
  }
}
