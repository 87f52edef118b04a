/*
 * Keeps a key-set identifier as both a Base64 string and its decoded bytes. Each non-default
 * constructor derives one form from the other and rejects empty input. The nested classes give
 * Gson a shape for a reply whose "data" object holds a "registerPushConsent" field.
 */
package com.netflix.mediaclient.service.msg;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

public final class RegisterPushConsentResponse {

  private String keySetId;
  private byte[] keySetBytes;

  /**
   * Leaves both fields null, so both getters return null for instances built this way.
   */
  public RegisterPushConsentResponse() {}

  public RegisterPushConsentResponse(final String keyId) {
    if (keyId == null || "".equals(keyId.trim())) {
      throw new IllegalStateException("Key Set ID can not be empty!");
    }
    this.keySetId = keyId;
    this.keySetBytes = Base64.decode(keyId, Base64.DEFAULT);
    if (keySetBytes == null || keySetBytes.length == 0) {
      throw new IllegalStateException("Key Set ID can not be empty!");
    }
  }

  public RegisterPushConsentResponse(final byte[] keySetId) {
    this.keySetBytes = keySetId;
    if (keySetBytes == null || keySetBytes.length == 0) {
      throw new IllegalStateException("Key Set ID can not be empty!");
    }
    // NO_WRAP keeps the encoded string free of line breaks, so it stays a single token when stored
    // or sent.
    this.keySetId = Base64.encodeToString(keySetId, Base64.NO_WRAP);
  }

  public final String getKeySetId() {
    return keySetId;
  }

  public final byte[] getKeySetBytes() {
    return keySetBytes;
  }

  @Override
  public final String toString() {
    return new StringBuilder("KeyId{")
      .append(keySetId)
      .append('}')
      .toString();
  }

  public static class RootResponse {
    @SerializedName("data") public Data data;
  }

  public static class Data {
    @SerializedName("registerPushConsent") RegisterPushConsent registerPushConsent;
  }

  public class RegisterPushConsent {
  }
}
