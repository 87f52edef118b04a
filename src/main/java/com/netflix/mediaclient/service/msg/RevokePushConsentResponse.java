/*
 * Carries the parts of an unwrapped API request (uri, method, query, payload and extra headers)
 * and builds the header set that identifies the client app and device. addHeaders fills the
 * caller's map with the ESN prefix and client type, then calls addDeviceHeaders on the same map
 * and returns it. toString renders every field and lists each header as key=value. The nested
 * classes give Gson a shape for a reply whose "data" object holds a "revokePushConsent" field.
 */
package com.netflix.mediaclient.service.msg;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.netflix.mediaclient.service.values;
import com.netflix.mediaclient.util.reinitForVppa;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.Iterator;
import java.util.Map;

import unnamed._u6e8u6e6u6e4;

public final class RevokePushConsentResponse {

  public String uri;
  public String method;
  public String query;
  public String payload;

  public Map<String, String> additionalHeaders;

  public RevokePushConsentResponse() {
  }

  public RevokePushConsentResponse(final String uri, final String method, final Map<String, String> additionalHeaders,
      final String query, final String payload) {
    this.uri = uri;
    this.method = method;
    this.additionalHeaders = additionalHeaders;
    this.query = query;
    this.payload = payload;
  }

  public static Map<String, String> addHeaders(final Context context, final Map<String,
      String> headers, final String esnPrefix) {
    // clientType stays null when no platform client context is returned or it yields no type; a
    // fixed fallback string is then put instead, so this header is never null.
    final PlatformClientContext platformClientContext = values.NoConnectionError();
    String clientType = null;
    if (platformClientContext != null) {
      clientType = platformClientContext.getPlatformName();
    }
    // The caller's map is changed in place, so it must be mutable, and any existing entry under
    // these keys is overwritten.
    headers.put("X-Netflix.esnPrefix", esnPrefix);
    headers.put("X-Netflix.clientType", clientType != null ? clientType : _u6e8u6e6u6e4._۟ۦۥ(7562));
    addDeviceHeaders(context, headers);
    return headers;
  }

  public static void addDeviceHeaders(final Context context, final Map<String, String> headers) {
    headers.put("X-Netflix.appVer", _u6e8u6e6u6e4._۟ۦۥ(7563));
    headers.put("X-Netflix.androidApi", com.netflix.mediaclient.util.NetworkError.getApiLevel());
    // Only two values are possible: TABLET when the helper check returns true for this context,
    // otherwise PHONE.
    headers.put("X-Netflix.deviceFormFactor", reinitForVppa.ParseError(context) ? "TABLET" : "PHONE");
    headers.put("X-Netflix.ngpSdkVer", "0.12.1+426.22f913e8");
    headers.put("X-Netflix.deviceMemoryLevel", com.netflix.mediaclient.util.NetworkError.ParseError());
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("MSLApiUnwrappedParams{ uri=").append(uri);
    sb.append(", method='").append(method);
    sb.append(", additional headers=");
    if (additionalHeaders != null && additionalHeaders.size() > 0) {
      sb.append("{");
      final Iterator<String> iter = additionalHeaders.keySet().iterator();
      // Suppresses the separator before the first entry, so separators appear only between pairs.
      boolean first = true;
      while (iter.hasNext()) {
        if (!first) {
          sb.append(_u6e8u6e6u6e4._۟ۦۥ(37));
        } else {
          first = false;
        }
        final String key = iter.next();
        sb.append(key).append('=').append(additionalHeaders.get(key));
      }
      sb.append("}");
    } else {
      // Null and empty header maps both take this branch instead of printing braces.
      sb.append(_u6e8u6e6u6e4._۟ۦۥ(519));
    }
    sb.append(", query='").append(query);
    sb.append(", payload='").append(payload);
    sb.append("}");
    return sb.toString();
  }

  public static class RootResponse {
    @SerializedName("data") public Data data;
  }

  public static class Data {
    @SerializedName("revokePushConsent") RevokePushConsent revokePushConsent;
  }

  public class RevokePushConsent {
  }
}
