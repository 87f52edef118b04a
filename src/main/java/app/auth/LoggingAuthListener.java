/*
 * Wraps another ResultCallback. Each result is logged, applied to the AuthSession and then passed
 * to the wrapped callback. A status is only logged and passed on. When the wrapped callback is
 * null, forwarding is skipped.
 */
package app.auth;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

import games.result.StatusResult;

class LoggingAuthListener
        implements ResultCallback {
    /**
     * Optional downstream callback; null ends the chain here.
     */
    ResultCallback next;
    AuthSession authSession;
    static String resultPrefix;
    static String logTag;
    static String statusPrefix;
    static {
        ControllerMonitor.controlState = 1935;
        initConstants(false);
    }

    public LoggingAuthListener(ResultCallback n, AuthSession s) {
        this.next = n;
        this.authSession = s;
    }

    public static void initConstants(boolean clear) {
        if (clear) initConstants(false);
        LoggingAuthListener.resultPrefix = ControllerMonitor.decode("");
        LoggingAuthListener.logTag = ControllerMonitor.decode("");
        LoggingAuthListener.statusPrefix = ControllerMonitor.decode("");
    }

    @Override
    public void onResult(StatusResult statusResult) {
        Log.d(LoggingAuthListener.logTag, new StringBuilder(LoggingAuthListener.resultPrefix).append(statusResult).toString());
        // Runs before forwarding, so the token is already stored when the next callback runs; an
        // exception here stops forwarding.
        this.authSession.onAuthCheckResult(statusResult);
        ResultCallback cb = this.next;
        if (cb != null) {
            cb.onResult(statusResult);
        }
    }

    @Override
    public void onStatus(Status status) {
        // Statuses never reach the AuthSession; only results update it.
        Log.d(LoggingAuthListener.logTag, new StringBuilder(LoggingAuthListener.statusPrefix).append(status).toString());
        ResultCallback cb = this.next;
        if (cb != null) {
            cb.onStatus(status);
        }
    }
}
