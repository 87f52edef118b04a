/*
 * Holds one string per store (SSO, device id, logout) in static fields shared by the whole
 * process, each backed by its own AppPreferences key. Getters load a field on first use,
 * defaulting to "{}" when nothing is saved; setters return whether the value differed from the
 * held one.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import android.content.Context;

import com.netflix.mediaclient.util.AppPreferences;

import unnamed._u6e8u6e6u6e4;

// In-memory copies of the persisted store values; setters persist only when the value changes.
final class StoreCache {
  private static String ssoCache;
  private static String deviceIdCache;
  private static String logoutCache;

  static String getSso(Context context) {
    if (ssoCache != null) {
      return ssoCache;
    }
    ssoCache = AppPreferences.getString(context, _u6e8u6e6u6e4._۟ۦۥ(9462), "{}");
    return ssoCache;
  }

  static boolean setDeviceId(Context context, String data) {
    boolean changed = false;
    // data must be non-null, since equals is called on it; before getDeviceId has run the field is
    // null, so the first call always counts as a change and writes.
    if (!data.equals(deviceIdCache)) {
      changed = true;
      deviceIdCache = data;
    }
    if (changed) {
      AppPreferences.putString(context, _u6e8u6e6u6e4._۟ۦۥ(9463), deviceIdCache);
    }
    return changed;
  }

  static String getDeviceId(Context context) {
    if (deviceIdCache != null) {
      return deviceIdCache;
    }
    deviceIdCache = AppPreferences.getString(context, _u6e8u6e6u6e4._۟ۦۥ(9463), "{}");
    return deviceIdCache;
  }

  static boolean setLogout(Context context, String data) {
    boolean changed = false;
    if (!data.equals(logoutCache)) {
      changed = true;
      logoutCache = data;
    }
    if (changed) {
      AppPreferences.putString(context, _u6e8u6e6u6e4._۟ۦۥ(9464), logoutCache);
    }
    return changed;
  }

  static String getLogout(Context context) {
    if (logoutCache != null) {
      return logoutCache;
    }
    logoutCache = AppPreferences.getString(context, _u6e8u6e6u6e4._۟ۦۥ(9464), "{}");
    return logoutCache;
  }

  static boolean setSso(Context context, String data) {
    boolean changed = false;
    // Example: after getSso returns "{}", setSso(context, "{}") returns false and skips the write,
    // while setSso(context, "{\"a\":1}") returns true and stores it.
    if (!data.equals(ssoCache)) {
      changed = true;
      ssoCache = data;
    }
    if (changed) {
      AppPreferences.putString(context, _u6e8u6e6u6e4._۟ۦۥ(9462), ssoCache);
    }
    return changed;
  }
}
