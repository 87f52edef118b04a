/*
 * Handles an exit request carried by an error header. It records a flag in preferences, then
 * either quits the app at once when the activity tracker reports no activities, or reports
 * EXIT_REQUESTED through the session manager's error reporter. The logged strings and the
 * preference key are static fields set at class load.
 */
package app.session.actions;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.util.AppPreferences;
import com.netflix.mediaclient.util.AppUtils;

import app.context3.MslSessionManager;
import app.drm.DrmErrorReporter;
import app.lifecycle.ActivityProvider;
import app.lifecycle.ActivityTracker;

import app.keystore.api.MslSessionBase;

import app.message.ErrorHeader;

public final class ExitAction extends ActionBase {
    static String logMessageFail;

    static String logMessageOk;

    static String logTag;

    static String prefKey;

    static
    {
        initExitStrings(false);
    }

    public ExitAction(ErrorHeader header, MslSessionBase session) {
        super(header, session);
    }

    public static void initExitStrings(boolean reset)
    {
        if (reset)
        {
            initExitStrings(false);
        }

        logMessageOk = LogoutAction.decodeString("");
        logMessageFail = LogoutAction.decodeString("");
        prefKey = LogoutAction.decodeString("");
        logTag = LogoutAction.decodeString("");
    }

    @Override
    public final void execute() {
        MslSessionManager MslSessionManager = ((MslSessionManager) this.session.eventDispatcher);
        // Written first so the flag is stored whichever branch follows, including the one that
        // exits the app.
        AppPreferences.putBoolean(MslSessionManager.context, prefKey, true);
        ActivityProvider ActivityProvider2 = MslSessionManager.cryptoContext;
        // Only a present tracker with no activities leads to an immediate exit; a null tracker, or
        // one with activities, takes the reporting path below.
        if (ActivityProvider2 != null && !((ActivityTracker) ActivityProvider2).hasActivities()) {
            Log.debug(logTag, logMessageFail);
            AppUtils.exit(MslSessionManager.context);
            return;
        }

        // When this path is taken, the exit goes to the error reporter with a null second argument
        // instead of closing the app here.
        Log.debug(logTag, logMessageOk);
        ((DrmErrorReporter) MslSessionManager.repository).reportError(StatusCode.EXIT_REQUESTED, null);
    }

    @Override
    public final int getTypeCode() {
        // The header code this action accepts; ActionBase rejects any other.
        return 106046;
    }
}
