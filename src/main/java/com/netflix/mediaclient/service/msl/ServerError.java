/*
 * Holds two preset key entries for the MSL client and returns one of them by flag.
 * DeviceAuthMslAdapter makes the choice from the device-auth state.
 */
package com.netflix.mediaclient.service.msl;

public final class ServerError {
  private static final com.netflix.msl.client.e.NetworkError defaultKey = new com.netflix.msl.client.e.NetworkError(
      com.netflix.msl.client.e.NetworkError.NetworkError_2.AuthFailureError,
      "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAE4mXYZP8delt7ZUr1sL/h8/Uwg+KrKi65YsfLuWpV/Z6hUQ5t45c7BQpNQZ1+JfMh9vUTdZHeiJf2dk/0rR+1Ug==",
      com.netflix.msl.client.e.NetworkError.JSONException.NetworkError);
  private static final com.netflix.msl.client.e.NetworkError alternateKey = new com.netflix.msl.client.e.NetworkError(
      com.netflix.msl.client.e.NetworkError.NetworkError_2.AuthFailureError,
      "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEKX2J2nMFuFJOGlFEWikMsSMW5Eiy3/JlLIE61a9/qwRPaU44XN8/PykRgneT6h3KNrjSmSstr7bGzYYUSK6WVg==",
      com.netflix.msl.client.e.NetworkError.JSONException.AuthFailureError);

  /**
   * Both entries are built once when the class loads, so every call with the same flag returns the
   * same shared instance.
   */
  public static com.netflix.msl.client.e.NetworkError select(final boolean useAlternateKey) {
    return useAlternateKey ? alternateKey : defaultKey;
  }
}
