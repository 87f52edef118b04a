/*
 * Holds a single process-wide LeaderboardPreviousOccurrence session behind synchronized static
 * methods. register builds it from the tracker, auth agent and callbacks, stores it, then runs
 * verifyProvisioning, and refuses a second registration. getInstance returns the stored session,
 * or null before register has run.
 */
package app.drm;

import android.media.UnsupportedSchemeException;

import app.config5.DrmDeviceAuthAgent;
import app.config5.StatusCallback;
import app.lifecycle.ActivityTracker;

import com.netflix.mediaclient.Log;

public abstract class DrmManager {
    static String doneMessage;
    static String tag;
    static String alreadyRegisteredMessage;
    static String sessionTag;
    static String startMessage;
    public static LeaderboardPreviousOccurrence instance;
    static String wrongCodeMessage;
    static String createdMessage;

    static {
        initStrings(false);
    }

    public static synchronized LeaderboardPreviousOccurrence getInstance() {
        return instance;
    }

    /**
     * Only okCode 1 is accepted; any other value throws before the session is returned.
     */
    public static synchronized LeaderboardPreviousOccurrence getInstanceChecked(int okCode) {
        if (okCode != 1) {
            throw new IllegalStateException(wrongCodeMessage);
        }
        return instance;
    }

    public static synchronized void register(ActivityTracker tracker, DrmDeviceAuthAgent authAgent, ErrorHandler errorHandler, StatusCallback statusCallback) throws UnsupportedSchemeException {
        if (instance != null) {
            throw new IllegalStateException(alreadyRegisteredMessage);
        }
        Log.debug(tag, startMessage);
        LeaderboardPreviousOccurrence session = new LeaderboardPreviousOccurrence(tracker, authAgent, errorHandler, statusCallback);
        // Stored before verifyProvisioning runs, so the session stays registered even if
        // verification throws; a constructor failure leaves instance null and register can be
        // called again.
        instance = session;
        Log.debug(sessionTag, createdMessage);
        session.verifyProvisioning(false);
        Log.debug(tag, doneMessage);
    }

    /**
     * A true flag only adds one extra pass with false; every message and tag is reassigned from
     * the decoder.
     */
    public static void initStrings(boolean flag) {
        if (flag) {
            initStrings(false);
        }
        tag = DrmErrorReporter.decode("");
        alreadyRegisteredMessage = DrmErrorReporter.decode("");
        startMessage = DrmErrorReporter.decode("");
        wrongCodeMessage = DrmErrorReporter.decode("");
        doneMessage = DrmErrorReporter.decode("");
        sessionTag = DrmErrorReporter.decode("");
        createdMessage = DrmErrorReporter.decode("");
    }
}
