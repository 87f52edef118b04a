/*
 * Keeps a shared estimate of server time and a per-instance map of PINs keyed by ESN.
 * recordServerTimeMs saves a server time together with the device clock at that moment, both in
 * static fields and through the context. getServerTimeMs restores that pair on first use and adds
 * the device time elapsed since it was recorded. The context-taking constructor loads the map from
 * one stored JSON string, and putPin rewrites that whole string after each change.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.ConnectivityUtils;
import com.netflix.mediaclient.util.AppPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed._u6e8u6e6u6e4;

public final class Time {
  private final static long INVALID_TIME = 0L;
  /**
   * Zero marks "not yet known"; both fields are static, so every caller shares the last recorded
   * pair.
   */
  private static long serverTimeMs = INVALID_TIME;
  private static long deviceTimeMs = INVALID_TIME;
  private Context context;
  private Map<String, String> pinCache;

  public Time() {
  }

  Time(Context context) {
    pinCache = new HashMap<String, String>();
    this.context = context;
    loadPinCache();
  }

  /**
   * Example: a recorded server time of 1,000,000 with device time 500,000, read at device time
   * 500,300, gives timeDiff 300 and returns 1,000,300.
   */
  public static long getServerTimeMs() {
    // Restore the last persisted server/device time pair on first use
    if (serverTimeMs == INVALID_TIME) {
      if (Log.isEnabled()) {
        Log.warn(_u6e8u6e6u6e4._۟ۦۥ(7590), _u6e8u6e6u6e4._۟ۦۥ(7591));
      }
      Context context = app.agent.PlatformContextHolder.getContext().getContext();
      long currentMs = System.currentTimeMillis();
      if (context != null) {
        serverTimeMs = AppPreferences.getLong(context, _u6e8u6e6u6e4._۟ۦۥ(7592), currentMs);
        deviceTimeMs = AppPreferences.getLong(context, _u6e8u6e6u6e4._۟ۦۥ(7593), currentMs);
      }
    }
    long timeDiff = System.currentTimeMillis() - deviceTimeMs;
    // A negative difference means the device clock is now earlier than when the pair was recorded,
    // so elapsed time is measured from NoConnectionError().NetworkError() instead.
    if (timeDiff < 0) {
      timeDiff = System.currentTimeMillis() - app.agent.PlatformContextHolder.getContext().getCreatedAt();
    }
    return serverTimeMs + timeDiff;
  }

  private void loadPinCache() {
    final String TAG = _u6e8u6e6u6e4._۟ۦۥ(7594);
    String storedPins = AppPreferences.getString(context, _u6e8u6e6u6e4._۟ۦۥ(7595), (String) null);
    // Nothing is loaded when ConnectivityUtils.isEmpty rejects the stored string, so the map stays
    // empty; a parse failure is logged and keeps whatever entries were added before it.
    if (!ConnectivityUtils.isEmpty(storedPins)) {
      try {
        JSONObject pinCacheJsonObject = new JSONObject(storedPins);
        JSONArray pinCacheKeys = pinCacheJsonObject.names();

        if (pinCacheKeys != null && pinCacheKeys.length() > 0) {
          for (int i = 0; i < pinCacheKeys.length(); i++) {
            String esn = pinCacheKeys.getString(i);
            pinCache.put(esn, pinCacheJsonObject.getString(esn));
          }
        } else {
          Log.debug(TAG, "PIN cache empty...");
        }
      } catch (Throwable e) {
        Log.errorThrowable(TAG, "Failed to load pin cache!", e);
      }
    }
  }

  public static void recordServerTimeMs(Context context, long serverTime) {
    serverTimeMs = serverTime;
    deviceTimeMs = System.currentTimeMillis();
    AppPreferences.putLong(context, "netflix_server_time_ms", serverTimeMs);
    AppPreferences.putLong(context, "netflix_device_time_ms", deviceTimeMs);

    if (Log.isEnabled()) {
      Log.warnFormat("Time", "Time.recordServerTimeMs: currentMs: %d, serverTime: %d",
          deviceTimeMs, serverTimeMs);
    }
  }

  final String getPin(final String esn) {
    return pinCache.get(esn);
  }

  final void putPin(final String esn, final String pin) {
    pinCache.put(esn, pin);
    // The JSON is rebuilt from every map entry, so the stored string mirrors the full map rather
    // than only the new PIN.
    JSONObject pinCacheJson = new JSONObject();

    synchronized (pinCache) {
      try {
        for (String key : pinCache.keySet()) {
          pinCacheJson.put(key, pinCache.get(key));
        }
      } catch (org.json.JSONException e) {
      }
    }

    AppPreferences.putString(context, _u6e8u6e6u6e4._۟ۦۥ(7595), pinCacheJson.toString());
  }
}
