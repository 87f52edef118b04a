package com.netflix.nfgsdk.internal.storage;

import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.cp.NgpStoreImpl;

import java.util.ArrayList;
import java.util.List;

// The stores that the SDK's apps on a device share through their content providers: each blob is
// kept as JSON in one column, written to every provider and read from the first one that answers
// with a value the caller accepts.
public interface NgpStoreApi {
  static NgpStoreApi createNgpStoreApi(PlatformClientContext clientContext, app.agent.AgentManager service) {
    return new NgpStoreImpl(clientContext, service);
  }

  void readSsoStore(ReadCallback<? super NgpSsoStoreBlob> callback);

  void writeSsoStore(NgpSsoStoreBlob blob);

  void readDeviceIdStore(ReadCallback<? super NgpDeviceIdStoreBlob> callback);

  void writeDeviceIdStore(NgpDeviceIdStoreBlob blob);

  void readLogoutStore(ReadCallback<? super LogoutStoreBlob> callback);

  void writeLogoutStore(LogoutStoreBlob blob);

  void readFeatureFlagsStore(ReadCallback<? super FeatureFlagsBlob> callback);

  void writeFeatureFlagsStore(FeatureFlagsBlob blob);

  // Gets each provider's value in turn until one is valid; that one, or null, is handed on.
  interface ReadCallback<T> {
    boolean isResponseValid(T value);

    void onNgpStoreReadDone(T value);
  }

  class NgpSsoStoreBlob {
    public String ssoToken;
    public String writer;
    public long creationTimeInMs;
  }

  class NgpDeviceIdStoreBlob {
    public String deviceIdToken;
    public String writer;
    public long creationTimeInMs;
  }

  class LogoutStoreBlob {
    public Long sharedSignOutTime;
    public String writer;
    public long creationTimeInMs;
  }

  class FeatureFlagsBlob {
    public List<ProfileFeatureFlags> flags = new ArrayList<>();
    public String writer;
    public long creationTimeInMs;
  }

  class ProfileFeatureFlags {
    public String profileGuid;
    public boolean autoHandleToolTipShown;
  }
}
