/*
 * Wraps one crypto manager behind the MSL client crypto interface. Each call is forwarded with the
 * same token, key-set id and byte arguments, and the manager's result is returned unchanged.
 * JSONException() returns the name of the manager's type constant, and MslContextImpl uses that
 * name as the cache key for delegates.
 */
package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.service.msg.RegisterPushConsentResponse;
import com.netflix.mediaclient.service.webclient.model.leafs.game.CreateSSOTokenResponse;
import com.netflix.msl.client.error.ProvideKeyResponseFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;

/**
 * Delegates crypto operations to a device auth crypto manager.
 */
final class DeviceAuthDelegate implements com.netflix.msl.client.e.JSONException {
  private final com.netflix.mediaclient.service.deviceauth.d.JSONException delegate;

  DeviceAuthDelegate(final com.netflix.mediaclient.service.deviceauth.d.JSONException delegate) {
    this.delegate = delegate;
  }

  @Override
  public void AuthFailureError(CreateSSOTokenResponse token) {
    delegate.NoConnectionError(token);
  }

  @Override
  public byte[] AuthFailureError(CreateSSOTokenResponse token, RegisterPushConsentResponse keyId, byte[] iv,
      byte[] payload) {
    return delegate.ParseError(token, keyId, iv, payload);
  }

  @Override
  public CreateSSOTokenResponse JSONException(RegisterPushConsentResponse keyId) throws RestoreKeyFailedException {
    // RestoreKeyFailedException thrown by the manager reaches the MSL caller unchanged.
    return delegate.NetworkError(keyId);
  }

  @Override
  public String JSONException() {
    // MslContextImpl caches each delegate under this name. A later lookup hits the cache only when
    // the requested provider name equals it.
    return delegate.ServerError().name();
  }

  @Override
  public boolean JSONException(CreateSSOTokenResponse masterToken, RegisterPushConsentResponse keyId, byte[] data,
      byte[] signature) {
    return delegate.JSONException(masterToken, keyId, data, signature);
  }

  @Override
  public CreateSSOTokenResponse NoConnectionError(com.netflix.msl.a.Request$ResourceLocationType type,
      byte[] serializedKeyset) throws ProvideKeyResponseFailedException {
    // ProvideKeyResponseFailedException from the manager also propagates unchanged.
    return delegate.ParseError(type, serializedKeyset);
  }

  @Override
  public byte[] NoConnectionError(CreateSSOTokenResponse token, RegisterPushConsentResponse keyId, byte[] data) {
    return delegate.NoConnectionError(token, keyId, data);
  }

  @Override
  public byte[] NoConnectionError(CreateSSOTokenResponse token, RegisterPushConsentResponse keyId, byte[] iv,
      byte[] ciphertext) {
    return delegate.NetworkError(token, keyId, iv, ciphertext);
  }
}
