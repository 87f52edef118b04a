/*
 * Starts navigation-level logging sessions for an app view through the shared Logger instance and
 * logs the outcome as a debug or error line. The message pieces are static text fields that
 * initStrings fills, and the static initializer runs it before any session starts.
 */
package app.logging.exclusive;

import com.netflix.cl.Logger;
import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.event.session.NavigationLevel;
import com.netflix.mediaclient.Log;

public final class NavigationTracker2 implements SessionBackend {
    static String prefixText;
    static String missingViewMessage;
    static String separatorAfterView;
    static String separatorAfterSession;
    static String fallbackMessage;

    static {
        initStrings(false);
    }

    /**
     * With reinit true, the fields are assigned twice: once by the nested call and again below.
     */
    public static void initStrings(boolean reinit) {
        if (reinit) {
            initStrings(false);
        }
        separatorAfterSession = StringDecryptor.decode("");
        fallbackMessage = StringDecryptor.decode("");
        prefixText = StringDecryptor.decode("");
        separatorAfterView = StringDecryptor.decode("");
        missingViewMessage = StringDecryptor.decode("");
    }

    // Starts a navigation session for the view and returns its id, or -1 if none was started.
    public final long startSession(AppView appView, TrackingInfo trackingInfo) {
        Logger logger = Logger.INSTANCE;
        long sessionId = -1L;
        // A disabled logger or a null view skips starting a session and keeps the id at -1.
        if (!logger.isDisabled() && appView != null) {
            Long startSession = logger.startSession(new NavigationLevel(appView, trackingInfo));
            // A null id from the logger also leaves -1, which is the same value callers get when
            // nothing started.
            if (startSession != null) {
                sessionId = startSession.longValue();
            }
            String msg = new StringBuilder(prefixText).append(appView).append(separatorAfterView).append(sessionId)
                    .append(separatorAfterSession).append(trackingInfo).toString();
            if (msg == null) {
                msg = fallbackMessage;
            }
            Log.debug(NavigationTracker.companion.getLogTag(), msg);
            return sessionId;
        }
        // Only a null view is logged as an error; a disabled logger with a valid view returns -1
        // without logging.
        if (appView == null) {
            Log.error(NavigationTracker.companion.getLogTag(), missingViewMessage);
        }
        return sessionId;
    }
}
