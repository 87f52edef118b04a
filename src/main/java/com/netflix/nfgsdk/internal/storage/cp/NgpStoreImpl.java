package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStore;

// The content-provider stores: every read and write runs on the store's executor through the
// reader or writer of its column.
public final class NgpStoreImpl extends NgpStore {
  public NgpStoreImpl(PlatformClientContext clientContext, app.agent.AgentManager service) {
    super(clientContext, service);
  }

  @Override
  public void readSsoStore(ReadCallback<? super NgpSsoStoreBlob> callback) {
    new SsoStoreReader(this, callback).read();
  }

  @Override
  public void writeSsoStore(NgpSsoStoreBlob blob) {
    new SsoStoreWriter(this, blob).write();
  }

  @Override
  public void readDeviceIdStore(ReadCallback<? super NgpDeviceIdStoreBlob> callback) {
    new DeviceIdStoreReader(this, callback).read();
  }

  @Override
  public void writeDeviceIdStore(NgpDeviceIdStoreBlob blob) {
    new DeviceIdStoreWriter(this, blob).write();
  }

  @Override
  public void readLogoutStore(ReadCallback<? super LogoutStoreBlob> callback) {
    new LogoutStoreReader(this, callback).read();
  }

  @Override
  public void writeLogoutStore(LogoutStoreBlob blob) {
    new LogoutStoreWriter(this, blob).write();
  }

  @Override
  public void readFeatureFlagsStore(ReadCallback<? super FeatureFlagsBlob> callback) {
    new FeatureFlagsStoreReader(this, callback).read();
  }

  @Override
  public void writeFeatureFlagsStore(FeatureFlagsBlob blob) {
    new FeatureFlagsStoreWriter(this, blob).write();
  }
}
