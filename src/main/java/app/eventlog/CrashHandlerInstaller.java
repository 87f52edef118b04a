/*
 * Turns Java exceptions into event-log errors in two ways. reportException converts a caught
 * Throwable to an Error, serialises it to JSON, and logs it at once as an ExceptionOccurred event.
 * installHandler puts a default uncaught-exception handler in front of the one already installed.
 * On a crash, that handler stores the Error's JSON in AppPreferences and commits it, then hands
 * the crash to the earlier handler, so the crash can be reported later rather than during the
 * crash.
 */
package app.eventlog;

import android.content.Context;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.AppPreferences;

import org.json.JSONException;

import app.context2.AppContextTask;

/**
 * Installs the event log uncaught exception handler
 */
public abstract class CrashHandlerInstaller {

    static String handlerMessage;
    static String crashLogMessage;
    static String installLogTag;
    static String crashPrefKey;
    static String errorTag;
    static String jsonFailMessage;

    static String logTag;
    static String errorSourceTag;
    static String jsonErrorMessage;


    static {
        initStrings(false);
    }

    /**
     * Reports exception as an ExceptionOccurred event
     */
    public static void reportException(Throwable throwable) {
        try {
            // The error is built with errorSourceTag and no middle argument, unlike the
            // three-argument form used by the crash handler.
            com.netflix.cl.model.Error error = ExtCLUtils.toError(errorSourceTag, throwable);
            String json = error.toJSONObject().toString();
            ExceptionOccurred exceptionOccurred = new ExceptionOccurred(false, json);
            Logger.INSTANCE.logEvent(exceptionOccurred);
        } catch (JSONException jsonError) {
            // When serialisation fails, no event is logged; the original throwable, not the JSON
            // error, is passed to the log.
            Log.errorFormat(logTag, jsonFailMessage, throwable);
        }
    }

    /**
     * Installs CL global event log exception handler
     */
    public static void installHandler(AppContextTask appContext) {
        // The current default handler is captured before it is replaced, so the new handler can
        // chain to it.
        final Thread.UncaughtExceptionHandler delegate = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
            Log.debug(installLogTag, handlerMessage);
            // The context is read from appContext when the crash happens, not when the handler is
            // installed.
            final Context context = appContext.context;
            Log.debug(logTag, handlerMessage);
            com.netflix.cl.model.Error error = ExtCLUtils.toError(errorTag, null, e);
            Log.debugFormat(logTag, crashLogMessage, error);
            try {
                // The write is committed before the crash is passed on, because the earlier
                // handler may end the process and an uncommitted write would be lost.
                AppPreferences.putString(context, crashPrefKey, error.toJSONObject().toString());
                AppPreferences.commit(context);
            } catch (JSONException jsonError) {
                Log.errorFormat(logTag, jsonErrorMessage, jsonError);
            }
            // Hand over to the previously installed handler
            delegate.uncaughtException(t, e);
        });
    }

    // Sets all non-final string fields
    // Invoked by static initializer
    public static void initStrings(boolean encrypt) {
        if (encrypt) {
            CrashHandlerInstaller.initStrings(false);
        }
        installLogTag = StringCodec.xorDecode("");
        errorTag = StringCodec.xorDecode("");
        crashLogMessage = StringCodec.xorDecode("");
        jsonErrorMessage = StringCodec.xorDecode("");
        logTag = StringCodec.xorDecode("");
        jsonFailMessage = StringCodec.xorDecode("");
        errorSourceTag = StringCodec.xorDecode("");
        handlerMessage = StringCodec.xorDecode("");
        crashPrefKey = StringCodec.xorDecode("");
    }
}
