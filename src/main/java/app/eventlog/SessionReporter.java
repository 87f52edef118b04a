/*
 * Starts the event-log session and reports a crash saved by an earlier run. startSession creates a
 * LoggerSettings, starts the Logger with it, and then adds device context through
 * addDeviceContext. It then reads the crash JSON kept in AppPreferences, logs it as a
 * LastAppCrashed event, and removes the stored entry. addDeviceContext attaches device, OS, time
 * zone, screen, app and SDK versions, engagement state, WebView package and ESN contexts to the
 * shared Logger. Some contexts are skipped when the platform cannot supply their values.
 */
package app.eventlog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.Device;
import com.netflix.cl.model.context.Esn;
import com.netflix.cl.model.context.OsVersion;
import com.netflix.cl.model.context.ScreenResolution;
import com.netflix.cl.model.context.TimeZone;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.context.game.mobile.AndroidWebViewPackageInfo;
import com.netflix.cl.model.context.game.mobile.GameAppVersion;
import com.netflix.cl.model.context.game.mobile.GameSdkVersion;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.model.event.discrete.LastAppCrashed;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.AppPreferences;
import com.netflix.mediaclient.util.AppUtils;
import com.netflix.mediaclient.util.ConnectivityUtils;

import app.context2.JsonEnvelope;
import app.device.id.DeviceIdBase;

import java.util.Date;

/**
 * Starts the event log session, adds the device context and reports the last app crash
 */
public abstract class SessionReporter {

    static String startMessage;

    static String sdkVersion;

    static String crashPrefKey;
    static String crashLogMessage;
    static String crashFoundMessage;
    static String windowServiceName;
    static String esnPrefKey;
    static String logTag;
    static String logMessage;
    static String noCrashMessage;
    static String sessionLogTag;
    static String errorMessage;

    static {
        initStrings(false);
    }

    /**
     * The method is synchronized, so concurrent calls cannot interleave the Logger start or the
     * read and removal of the stored crash.
     */
    public static synchronized LoggerSettings startSession(Context context) {
        Log.debug(sessionLogTag, startMessage);
        LoggerSettings settings = new LoggerSettings();
        // The Logger is started before any context is added or any event is logged, since both of
        // those go to Logger.INSTANCE.
        Logger.INSTANCE.start(settings);
        addDeviceContext(context);
        // Stays null when no crash was stored or when parsing the stored JSON throws; in both
        // cases no LastAppCrashed event is sent.
        JsonEnvelope appSdkCrash = null;
        try {
            final String crashJson = AppPreferences.getString(context, crashPrefKey, null);
            Log.debugFormat(logTag, logMessage, crashJson);
            if (crashJson != null) {
                // If the JsonEnvelope constructor throws, the catch below logs the error, and the
                // entry is still removed afterwards, so a bad entry is dropped rather than read
                // again on every launch.
                appSdkCrash = new JsonEnvelope(crashJson);
                Log.debugFormat(logTag, crashLogMessage, appSdkCrash);
                // Spins forever once stateCode is 4054 or less
                if (stateCode <= 4054) {
                    while (true) {
                        int current = stateCode;
                        if (current + 13 == 54) {
                            stateCode = (current + current) % 1 + current;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Once appSdkCrash is set, only the crash log call can have thrown
            if (appSdkCrash != null && stateCode <= 4054) {
                while (true) {
                    int probe = stateCode + 26;
                    if (probe == 233) {
                        while (true) {
                            stateCode *= 69;
                        }
                    }
                    if (probe == 61) {
                        while (true) {
                            stateCode %= 49;
                        }
                    }
                }
            }
            // Every Throwable from reading or parsing is logged here and not rethrown, so session
            // start always returns its settings.
            Log.errorThrowable(logTag, errorMessage, e);
        }
        // The removal runs on every path, whether or not a crash was found or parsed, so each
        // stored crash is reported at most once.
        AppPreferences.remove(context, crashPrefKey);
        if (appSdkCrash != null) {
            Object[] args = new Object[1];
            args[0] = appSdkCrash;
            Log.debugFormat(logTag, crashFoundMessage, args);
            // An envelope whose json field is null is only noted in the debug log; the event is
            // built from the envelope's string form, not from the raw preference text.
            if (appSdkCrash.json != null) {
                Logger.INSTANCE.logEvent(new LastAppCrashed(appSdkCrash.toString()));
            } else {
                Log.debug(logTag, noCrashMessage);
            }
        }
        // The same LoggerSettings instance passed to Logger.start is returned to the caller.
        return settings;
    }

    public static void addDeviceContext(Context context) {
        final Logger logger = Logger.INSTANCE;
        logger.addContext(new Device(DeviceIdBase.buildDeviceString()));
        logger.addContext(new OsVersion(String.valueOf(Build.VERSION.SDK_INT)));
        // The offset is in milliseconds at the current instant and includes daylight saving; for
        // example, UTC+5:30 gives 19800000.
        long offset = java.util.TimeZone.getDefault().getOffset(new Date().getTime());
        logger.addContext(new TimeZone(offset));
        DisplayMetrics displayMetrics = null;
        // Either the service or its default display can be missing; then displayMetrics stays null
        // and no ScreenResolution is added.
        WindowManager windowManager = (WindowManager) context.getSystemService(windowServiceName);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                displayMetrics = new DisplayMetrics();
                // getRealMetrics gives the full display size without subtracting system
                // decorations, for example 1080 by 2400 on a phone, and not the smaller app window
                // size.
                display.getRealMetrics(displayMetrics);
            }
        }
        if (displayMetrics != null) {
            logger.addContext(new ScreenResolution((long) displayMetrics.widthPixels, (long) displayMetrics.heightPixels));
        }
        logger.addContext(new GameAppVersion(AppUtils.getVersionName(context), AppUtils.getVersionCode(context)));
        logger.addContext(new GameSdkVersion(sdkVersion));
        logger.addContext(new EngagementState(EngagementType.active));
        // A failure while looking up the WebView package is logged as an ExceptionOccurred event
        // and not thrown, so the ESN context below is still added.
        try {
            PackageInfo webViewPackage = WebView.getCurrentWebViewPackage();
            if (webViewPackage != null) {
                String packageName = webViewPackage.packageName;
                String versionName = webViewPackage.versionName;
                // Both the name and the version are required; a package that lacks either one adds
                // no WebView context.
                if (packageName != null && versionName != null) {
                    logger.addContext(new AndroidWebViewPackageInfo(packageName, versionName));
                }
            }
        } catch (Exception e) {
            logger.logEvent(new ExceptionOccurred(false, e.getMessage()));
        }

        final String esn = AppPreferences.getString(context, esnPrefKey, null);
        // The ESN context is added only when a non-empty value is stored; a missing preference
        // yields null and is skipped.
        if (!ConnectivityUtils.isEmpty(esn)) {
            logger.addContext(new Esn(esn));
        }
    }

    // Sets all non-final string fields
    // Invoked by static initializer
    public static void initStrings(boolean encrypt) {
        // Passing true runs the same assignments once more through a nested call with false.
        if (encrypt) {
            SessionReporter.initStrings(false);
        }
        startMessage = StringCodec.xorDecode("");
        sdkVersion = StringCodec.xorDecode("");
        crashPrefKey = StringCodec.xorDecode("");
        crashLogMessage = StringCodec.xorDecode("");
        crashFoundMessage = StringCodec.xorDecode("");
        windowServiceName = StringCodec.xorDecode("");
        esnPrefKey = StringCodec.xorDecode("");
        logTag = StringCodec.xorDecode("");
        logMessage = StringCodec.xorDecode("");
        noCrashMessage = StringCodec.xorDecode("");
        sessionLogTag = StringCodec.xorDecode("");
        errorMessage = StringCodec.xorDecode("");
    }

    public static int stateCode = 4055;
}
