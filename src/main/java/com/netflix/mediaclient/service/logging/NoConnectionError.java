/*
 * Starts client logging, attaches device and app context to the shared Logger, and reports a crash
 * recorded on a previous run. AuthFailureError starts the logger with a new values object, calls
 * JSONException to add context, then looks up a stored crash. JSONException first calls
 * startPftSession, which opens at most one performance-test session, tracked in the static
 * pftSessionId.
 */
package com.netflix.mediaclient.service.logging;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.Device;
import com.netflix.cl.model.context.Esn;
import com.netflix.cl.model.context.OsVersion;
import com.netflix.cl.model.context.ScreenResolution;
import com.netflix.cl.model.context.TimeZone;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.context.game.GameAppVersion;
import com.netflix.cl.model.context.game.GameSdkVersion;
import com.netflix.cl.model.event.discrete.LastAppCrashed;
import com.netflix.cl.model.event.session.action.pft.RunTest;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.cl.model.pft.RunType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.ConnectivityUtils;
import com.netflix.mediaclient.util.AppPreferences;

import java.util.Date;

import unnamed._u6e8u6e6u6e4;

public final class NoConnectionError {
  /**
   * Set from Logger.startSession; once it is non-null, startPftSession never opens another
   * session, so the first configured run is kept for as long as the class stays loaded.
   */
  private static Long pftSessionId;

  /**
   * Synchronized on the class, so two callers cannot interleave logger start, context setup and
   * crash reporting; returns the values instance the logger was started with.
   */
  public static synchronized values AuthFailureError(Context context) {
    Log.debug("nf_log_cl", "Set platform implementation to logger...");
    values logSession = new values();
    Logger.INSTANCE.start(logSession);

    JSONException(context);

    // Report the previous crash, if one was recorded
    com.netflix.android.volley.d.JSONException lastCrash = valueOf.ParseError(context);
    if (lastCrash != null) {
      Log.warnFormat("nf_log_ex", "last crash exist, report! %s", lastCrash);
      // A crash record whose NoConnectionError() is null is only written to the local log and is
      // not sent as a LastAppCrashed event.
      if (lastCrash.NoConnectionError() != null) {
        Logger.INSTANCE.logEvent(new LastAppCrashed(lastCrash.toString()));
      } else {
        Log.debug("nf_log_ex", "Missing CLv2 of last crash. Can not report!");
      }
    }
    return logSession;
  }

  public static void JSONException(Context context) {
    startPftSession(context);
    Logger.INSTANCE.addContext(new Device(com.netflix.mediaclient.service.deviceauth.b.NetworkError.ParseError()));
    Logger.INSTANCE.addContext(new OsVersion(String.valueOf(Build.VERSION.SDK_INT)));
    // getOffset for the current instant includes daylight saving, so a zone at UTC+1 during summer
    // time gives 7200000 milliseconds.
    Logger.INSTANCE.addContext(new TimeZone((long) java.util.TimeZone.getDefault().getOffset(new Date().getTime())));
    DisplayMetrics metrics = com.netflix.mediaclient.util.NetworkError.getDisplayMetrics(context);
    // Screen resolution context is skipped when no display metrics are returned.
    if (metrics != null) {
      Logger.INSTANCE.addContext(new ScreenResolution((long) metrics.widthPixels, (long) metrics.heightPixels));
    }
    Logger.INSTANCE.addContext(new GameAppVersion(com.netflix.mediaclient.util.ParseError.ParseError(context)));
    Logger.INSTANCE.addContext(new GameSdkVersion("0.12.1+426.22f913e8"));
    Logger.INSTANCE.addContext(new EngagementState(EngagementType.active));
    String esn = AppPreferences.getString(context, _u6e8u6e6u6e4._۟ۦۥ(7494), (String) null);
    // The ESN context is added only when the stored value passes ConnectivityUtils.isNotEmpty; a
    // missing preference yields null.
    if (ConnectivityUtils.isNotEmpty(esn)) {
      Logger.INSTANCE.addContext(new Esn(esn));
    }
  }

  // Starts a performance test session once, when both scenario and run id are configured
  private static void startPftSession(Context context) {
    String pftScenario = AppPreferences.getString(context, _u6e8u6e6u6e4._۟ۦۥ(7529), (String) null);
    String pftRunId = AppPreferences.getString(context, _u6e8u6e6u6e4._۟ۦۥ(7530), (String) null);
    Log.info(_u6e8u6e6u6e4._۟ۦۥ(7508), new StringBuilder(_u6e8u6e6u6e4._۟ۦۥ(7531)).append(pftSessionId).append(_u6e8u6e6u6e4._۟ۦۥ(7532)).append(pftRunId).append(" pftScenario: ").append(pftScenario).toString());
    // Both preferences must be present; if either is missing nothing starts, and a later call can
    // still start the session once both are set.
    if (pftSessionId == null && pftScenario != null && pftRunId != null) {
      RunTest runTest = new RunTest(null, null, RunType.development, pftRunId, pftScenario, null, null);
      pftSessionId = Logger.INSTANCE.startSession(runTest);
      Log.debug(_u6e8u6e6u6e4._۟ۦۥ(7508), new StringBuilder("pft session id: ").append(pftSessionId).toString());
      Log.debug(_u6e8u6e6u6e4._۟ۦۥ(7508), "pft run id: ".concat(String.valueOf(pftRunId)));
    }
  }
}
