/*
 * Supplies the MSL client with what it needs from the app: profile and credential lookups from the
 * user agent, a preferences store, a request adapter built over the ESN provider, and crypto
 * delegates looked up by provider name. The constructor builds a default delegate from the current
 * device-auth manager and caches it under its own name. Error callbacks go to logging or to a
 * utility helper, or request a logout. ESN migration is handled differently depending on whether
 * the app is in the foreground.
 */
package com.netflix.mediaclient.service.msl;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.service.deviceauth.d.values;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.util.VolleyError;
import com.netflix.mediaclient.util.AppPreferences;
import com.netflix.msl.client.e.Request;
import com.netflix.msl.client.error.KeyRequestFailedException;

import java.util.HashMap;
import java.util.Map;

import unnamed._u6e8u6e6u6e4;

/**
 * {@link com.netflix.msl.client.e.valueOf} for our MSL
 */
public final class MslContextImpl implements com.netflix.msl.client.e.valueOf {
  private static final String TAG = "nf_msl_MslClientServiceProviderImp";
  /**
   * Filled with the default entry in the constructor and afterwards changed only inside the
   * synchronized JSONException(String).
   */
  private final Map<String, DeviceAuthDelegate> delegates = new HashMap<>();
  private final DeviceAuthDelegate delegate;
  private final ContextPrefs prefs;
  private final Context context;
  private final UserAgent userAgent;
  private final Request requestAdapter;
  private final com.netflix.mediaclient.service.deviceauth.d.ParseError deviceAuthFactory;
  private final com.netflix.mediaclient.android.app.NoConnectionError appInfo;

  public MslContextImpl(final Context context, final UserAgent userAgent,
      final com.netflix.mediaclient.service.d.NoConnectionError esnProvider,
      final com.netflix.mediaclient.service.deviceauth.d.ParseError deviceAuthFactory,
      final com.netflix.mediaclient.android.app.NoConnectionError appInfo) {
    this.userAgent = userAgent;
    this.context = context;
    this.deviceAuthFactory = deviceAuthFactory;
    this.appInfo = appInfo;
    this.prefs = new ContextPrefs(context);
    this.delegate = new DeviceAuthDelegate(values.NetworkError());
    this.delegates.put(delegate.JSONException(), delegate);
    this.requestAdapter = new valueOf(esnProvider);
  }

  @Override
  public String AuthFailureError() {
    return userAgent.getCurrentProfileGuid();
  }

  @Override
  public void AuthFailureError(final String errorMessage) {
    VolleyError.NoConnectionError(context, errorMessage);
  }

  @Override
  public synchronized com.netflix.msl.client.e.JSONException JSONException(String cryptoProviderName) {
    // An unsupported name yields a null descriptor and the method returns null, so callers must
    // handle a missing provider.
    final com.netflix.mediaclient.service.deviceauth.d.valueOf cryptoProviderDescriptor =
        com.netflix.mediaclient.service.deviceauth.d.valueOf.NetworkError(cryptoProviderName);
    if (cryptoProviderDescriptor == null) {
      Log.error(TAG ,
          "getCryptoManagerProvider:: crypto provider " + cryptoProviderName + " not supported!");
      return null;
    }
    DeviceAuthDelegate provider = delegates.get(cryptoProviderName);
    if(provider == null) {
      Log.debug(TAG ,
          "getCryptoManagerProvider:: crypto provider " + cryptoProviderName + " supported, but need to create it first!");
      // A new delegate is cached only when the manager is created. On failure null is returned and
      // nothing is stored, so the next call for that name tries creation again.
      final com.netflix.mediaclient.service.deviceauth.d.JSONException manager = values.ParseError(cryptoProviderDescriptor);
      if(manager != null) {
        Log.debug(TAG , "getCryptoManagerProvider:: crypto provider " + cryptoProviderName + " supported and created!");
        provider = new DeviceAuthDelegate(manager);
        delegates.put(provider.JSONException(), provider);
      } else {
        Log.error(TAG , "getCryptoManagerProvider:: crypto provider " + cryptoProviderName + " supported, but unable to create!");
      }
    } else {
      Log.debug(TAG ,
          "getCryptoManagerProvider:: crypto provider " + cryptoProviderName + " cached!");
    }
    return provider;
  }

  @Override
  public void JSONException() {
    userAgent.requestMslLogout();
  }

  @Override
  public void NetworkError() {
    // The flag is written before either branch runs, so it is set whether the error is reported or
    // the background path is taken.
    AppPreferences.putBoolean(context, _u6e8u6e6u6e4._۟ۦۥ(7440), true);
    final String TAG = _u6e8u6e6u6e4._۟ۦۥ(7564);
    // A null appInfo is treated like the foreground case, so the error is reported through the
    // device-auth factory.
    if (appInfo == null || appInfo.AuthFailureError()) {
      Log.debug(TAG, "ESN migration:: our app is in foreground, log error");
      deviceAuthFactory.NoConnectionError(com.netflix.mediaclient.service.error.d.AuthFailureError.JSONException,
          StatusCode.addItself, null);
    } else {
      Log.debug(TAG, "ESN migration:: our app is in background, kill it and execute ESN migration on next app start.");
      com.netflix.mediaclient.util.NetworkError.AuthFailureError(context);
    }
  }

  @Override
  public void NetworkError(String errorMessage) {
    app.eventlog.CrashHandlerInstaller.reportException(new Throwable(errorMessage));
  }

  @Override
  public String NoConnectionError() {
    return userAgent.getMSLUserCredentialRegistry().AuthFailureError();
  }

  @Override
  public String NoConnectionError(String password) {
    return password;
  }

  @Override
  public String ParseError() {
    return AppPreferences.getString(context, _u6e8u6e6u6e4._۟ۦۥ(7565), (String) null);
  }

  @Override
  public Request Request() {
    return requestAdapter;
  }

  @Override
  public com.netflix.msl.client.e.JSONException Request$ResourceLocationType() {
    // Always returns the default delegate from the constructor, never one created later by
    // JSONException(String).
    return delegate;
  }

  @Override
  public com.netflix.msl.client.e.AuthFailureError ServerError() {
    return prefs;
  }

  @Override
  public com.netflix.msl.a.Request$ResourceLocationType valueOf() throws KeyRequestFailedException {
    // Fetches the current device-auth manager on every call instead of using the one captured at
    // construction. KeyRequestFailedException propagates to the caller.
    return values.NetworkError().ParseError();
  }
}
