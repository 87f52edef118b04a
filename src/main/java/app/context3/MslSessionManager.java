/*
 * Creates and caches MslSessionController instances in a map, seeded at construction with a
 * controller wrapping DrmManager.getInstance(). getSession accepts only an id that, after
 * trimming, equals the static defaultUserId; it returns the cached controller or builds one from
 * DrmManager.getInstanceChecked(1), logging each outcome under logTag. logError wraps a caught
 * Throwable with an action label and optional details and sends it to the breadcrumbs reporter and
 * the crash handler. The static block writes the shared stateCode before decoding the log strings.
 */
package app.context3;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.util.ConnectivityUtils;

import java.util.HashMap;
import java.util.Map;

import app.auth2.CryptoContextFactoryBase;
import app.config.BacktraceReporter;
import app.config.BreadcrumbsFactory;
import app.drm.CryptoSessionImpl;
import app.drm.DrmManager;
import app.drm.ErrorHandler;
import app.eventlog.CrashHandlerInstaller;
import app.lifecycle.ActivityProvider;
import app.lifecycle.ActivityTracker;
import app.volley.GraphQLServiceLocator;

public final class MslSessionManager implements CryptoContextFactoryBase {
    static String alreadyLoadedMsg;
    static String createdMsg;
    static String creatingMsg;
    static String defaultUserId;
    static String errorSeparator;
    static String failedMsg;
    static String invalidUserMsg;
    static String logTag;
    static String sessionLogPrefix;

    static {
        // Writing 4555 to the shared counter also makes MslSessionController initialise before the
        // decodeString calls below use its key table.
        MslSessionController.stateCode = 4555;
        initStrings(false);
    }

    /**
     * Passing true repeats the assignments through a nested call; the resulting values are the
     * same either way.
     */
    public static void initStrings(boolean flag) {
        if (flag) {
            initStrings(false);
        }
        errorSeparator = MslSessionController.decodeString("");
        alreadyLoadedMsg = MslSessionController.decodeString("");
        creatingMsg = MslSessionController.decodeString("");
        invalidUserMsg = MslSessionController.decodeString("");
        failedMsg = MslSessionController.decodeString("");
        logTag = MslSessionController.decodeString("");
        defaultUserId = MslSessionController.decodeString("");
        sessionLogPrefix = MslSessionController.decodeString("");
        createdMsg = MslSessionController.decodeString("");
    }

    /**
     * Raw map from id to controller; every put in this class uses defaultUserId as the key.
     */
    public final HashMap sessions = new HashMap();
    public final ServerUrlBuilder urlBuilder;

    public final MslSessionController defaultSession;

    public final ErrorHandler repository;

    public final BaseSignInHandler store;

    public final UserAgent userAgent;

    public final Context context;

    public final ActivityProvider cryptoContext;

    public MslSessionManager(Context context, UserAgent userAgent, GraphQLServiceLocator locator, ErrorHandler repository, ActivityTracker tracker) {
        this.userAgent = userAgent;
        this.context = context;
        this.repository = repository;
        this.cryptoContext = tracker;
        this.store = new BaseSignInHandler(context);
        // The default controller is created eagerly, so getDefaultSession never returns null after
        // construction.
        this.defaultSession = new MslSessionController(DrmManager.getInstance());
        this.defaultSession.getDefaultUserId();
        // Seeds the cache, so a later getSession for exactly defaultUserId finds this controller
        // instead of creating a new one.
        this.sessions.put(MslSessionManager.defaultUserId, this.defaultSession);
        this.urlBuilder = new ServerUrlBuilder(locator);
    }

    public final MslSessionController getDefaultSession() {
        return defaultSession;
    }

    /**
     * Synchronized so that concurrent callers cannot both miss the cache and create two
     * controllers for the same id.
     */
    public final synchronized MslSessionController getSession(String userId) {
        MslSessionController session;
        // Null or empty ids, and any id not equal to defaultUserId after trimming, are rejected
        // with an error log and a null result.
        boolean isValidUserId = !ConnectivityUtils.isEmpty(userId) && MslSessionManager.defaultUserId.equals(userId.trim());
        if (!isValidUserId) {
            String errorMsg = new StringBuilder(MslSessionManager.sessionLogPrefix).append(userId).append(MslSessionManager.invalidUserMsg).toString();
            Log.error(MslSessionManager.logTag, errorMsg);
            return null;
        }
        session = (MslSessionController) this.sessions.get(userId);
        if (session == null) {
            String message = new StringBuilder(MslSessionManager.sessionLogPrefix).append(userId).append(MslSessionManager.creatingMsg).toString();
            Log.debug(MslSessionManager.logTag, message);

            // A null result from getInstanceChecked(1) leaves session null, so the caller gets
            // null after the failure is logged.
            CryptoSessionImpl snowmobileSession = DrmManager.getInstanceChecked(1);
            if (snowmobileSession != null) {
                String createMessage = new StringBuilder(MslSessionManager.sessionLogPrefix).append(userId).append(MslSessionManager.createdMsg).toString();
                Log.debug(MslSessionManager.logTag, createMessage);
                session = new MslSessionController(snowmobileSession);
                HashMap sessions = this.sessions;
                // The new controller gets the same getDefaultUserId call as the default one in the
                // constructor before it is stored.
                session.getDefaultUserId();
                sessions.put(MslSessionManager.defaultUserId, session);
            } else {
                String errorMsg = new StringBuilder(MslSessionManager.sessionLogPrefix).append(userId).append(MslSessionManager.failedMsg).toString();
                Log.error(MslSessionManager.logTag, errorMsg);
            }
            return session;
        }
        String message = new StringBuilder(MslSessionManager.sessionLogPrefix).append(userId).append(MslSessionManager.alreadyLoadedMsg).toString();
        Log.debug(MslSessionManager.logTag, message);
        return session;
    }

    public final void logError(String action, Throwable error, Map details) {
        // Example: action "sync" with details {a=1} gives "sync" + errorSeparator + "{a=1}"; null
        // details leaves only the action and the separator.
        StringBuilder message = new StringBuilder().append(action).append(MslSessionManager.errorSeparator);
        if (details != null) {
            message.append((Object) details);
        }
        // The original error becomes the cause, so its stack trace is kept beneath the added
        // message.
        Throwable loggedError = new Throwable(message.toString(), error);
        ((BacktraceReporter) BreadcrumbsFactory.getInstance()).logHandledException(loggedError);
        // The same wrapped Throwable goes to both the breadcrumbs reporter and the crash handler.
        CrashHandlerInstaller.reportException(loggedError);
    }
}
