/*
 * Stores three string settings in app preferences through the AppPreferences helper. Each read uses a
 * null default, so a getter returns null until the setter for its key has run. Each getter shares
 * its key with a setter of a different method name, so which getter sees a write follows the keys,
 * not the names.
 */
package com.netflix.mediaclient.service.msl;

import android.content.Context;

import com.netflix.mediaclient.util.AppPreferences;

import unnamed._u6e8u6e6u6e4;

/**
 * Access to MSL Prefs in app context
 */
final class ContextPrefs implements com.netflix.msl.client.e.AuthFailureError {

  private final Context context;

  ContextPrefs(final Context context) {
    this.context = context;
  }

  @Override
  public String AuthFailureError() {
    // Reads the same key that NoConnectionError(String) writes.
    return AppPreferences.getString(context, _u6e8u6e6u6e4._۟ۦۥ(7566), (String) null);
  }

  @Override
  public void AuthFailureError(final String newKeySetId) {
    AppPreferences.putString(context, _u6e8u6e6u6e4._۟ۦۥ(7567), newKeySetId);
  }

  @Override
  public String NetworkError() {
    return AppPreferences.getString(context, _u6e8u6e6u6e4._۟ۦۥ(7568), (String) null);
  }

  @Override
  public void NoConnectionError(final String newSslWrapKeySetId) {
    AppPreferences.putString(context, _u6e8u6e6u6e4._۟ۦۥ(7566), newSslWrapKeySetId);
  }

  @Override
  public String ParseError() {
    return AppPreferences.getString(context, _u6e8u6e6u6e4._۟ۦۥ(7567), (String) null);
  }

  @Override
  public void ParseError(final String newSslWrapKeySetId) {
    AppPreferences.putString(context, _u6e8u6e6u6e4._۟ۦۥ(7568), newSslWrapKeySetId);
  }
}
