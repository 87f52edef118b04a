/*
 * Reads the device-id blob from the store providers by parsing the stored JSON text with the
 * context's Gson into an NgpDeviceIdStoreBlob.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.storage.NgpStore;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import unnamed._u6e8u6e6u6e4;

final class DeviceIdStoreReader extends com.netflix.nfgsdk.internal.storage.NetworkError<NgpStoreApi.NgpDeviceIdStoreBlob> {
  public DeviceIdStoreReader(NgpStore parent, NgpStoreApi.ReadCallback<? super NgpStoreApi.NgpDeviceIdStoreBlob> fallbackReader) {
    super(parent, fallbackReader);
  }

  @Override
  public final NgpStoreApi.NgpDeviceIdStoreBlob deserialize(String data) {

    return clientContext.getGson().fromJson(data, NgpStoreApi.NgpDeviceIdStoreBlob.class);
  }

  @Override
  public final String getColumnName() {
    // Same column key as DeviceIdStoreWriter, so the reader sees what the writer stored.
    return _u6e8u6e6u6e4._۟ۦۥ(9459);
  }
}
