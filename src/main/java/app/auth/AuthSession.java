/*
 * Applies the outcome of an access check to the game session. The constructor reads the saved
 * session flag and looks up the UserAgent. onAuthCheckResult stores the returned token and renewal
 * time and passes the gamer token on. It then takes one of three paths: a game-limit error when a
 * reason message is present, otherwise a logout, profile-gate or error screen when an action
 * message is present, otherwise a success event. Screen flows run on the IO dispatcher through
 * launchOnIo, so onAuthCheckResult returns before they finish.
 */
package app.auth;

import android.content.Context;

import account.ErrorStatusMapper;

import app.agent.AgentEnvironment;
import app.agent.AgentManager;

import com.netflix.cl.Logger;
import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.AuthCheckFailed;
import com.netflix.cl.model.event.discrete.game.AuthCheckSucceeded;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.ui.api.ProfileGateReason;
import com.netflix.mediaclient.util.AppPreferences;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import games.result.ActionMessage;
import games.result.ReasonMessage;
import games.result.StatusResult;

import app.lifecycle.StatusErrorWithMessage;

import java.util.function.Function;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class AuthSession {

    /**
     * Preference keys filled by initConstants in the static initializer, so they are set before
     * the constructor reads profileKey.
     */
    static String profileKey;
    static String accessTokenKey;
    static String renewalTimeKey;
    /**
     * Declared as ContextProvider, but onAuthCheckResult casts it to AuthContextHelper to reach
     * its context; the constructor always stores an AuthContextHelper here.
     */
    public final ContextProvider gameScope;
    /**
     * Read once from preferences in the constructor and false when nothing is stored; nothing in
     * this class changes it afterward.
     */
    public boolean hasSession;
    /**
     * Cast to ContextHolder in onAuthCheckResult; the constructor always stores a ContextHolder
     * here.
     */
    public final ContextProvider profileGate;
    public final PlatformClientContext platformContext;
    public final UserAgent userAgent;
    public final DeviceSession errorHandler;
    public final Context context;
    /**
     * Reason keys that onAuthCheckResult compares against a reason message's reason.
     */
    static String errorKeyFirst;
    static String errorKeySecond;
    static String errorKeyThird;

    static {
        initConstants(false);
    }
    public AuthSession(AgentEnvironment environment, PlatformClientContext platformContext, AuthContextHelper scope, DeviceSession errorHandler, ContextHolder visibilityGate) {
        this.platformContext = platformContext;
        this.context = platformContext.getContext();
        // The environment must be an AgentManager, or this cast throws ClassCastException.
        this.userAgent = (UserAgent) ((AgentManager) environment).findAgent(UserAgent.class);
        this.gameScope = scope;
        this.hasSession = AppPreferences.getBoolean(this.context, AuthSession.profileKey, false);
        this.errorHandler = errorHandler;
        this.profileGate = visibilityGate;
    }

    /**
     * Overwrites all six static keys from ControllerMonitor.decode. With force set, it first runs
     * itself once without force, so the keys are assigned twice in one call.
     */
    public static void initConstants(boolean force) {
        if (force) initConstants(false);
        AuthSession.errorKeyFirst = ControllerMonitor.decode("");
        AuthSession.renewalTimeKey =ControllerMonitor.decode("");
        AuthSession.accessTokenKey = ControllerMonitor.decode("");
        AuthSession.profileKey = ControllerMonitor.decode("");
        AuthSession.errorKeySecond = ControllerMonitor.decode("");
        AuthSession.errorKeyThird = ControllerMonitor.decode("");
    }



    /**
     * Starts the callback as a coroutine in GlobalScope on the IO dispatcher and returns at once.
     * The returned job is discarded, so callers can neither wait for it nor cancel it.
     */
    public static void launchOnIo(Function<Continuation, Object> callback) {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> callback.apply(cont));
    }

    public final void onAuthCheckResult(StatusResult result) {
        String token = result.accessToken;
        // Written before any path is chosen, so the token is stored on failure and on success
        // alike.
        AppPreferences.putString(((ContextHolder) this.profileGate).context, accessTokenKey, token);
        Double timestamp = result.renewalTime;
        // A null renewal time leaves the stored value untouched; a fractional value is truncated
        // by the cast, so 1.9 becomes 1.
        if (timestamp != null) {
            double value = timestamp;
            AppPreferences.putLong(((AuthContextHelper) this.gameScope).context, renewalTimeKey, (long) value);
        }
        this.userAgent.onGamerAccessTokenRenewed(result.gamerAccessToken);
        Status status;
        ReasonMessage reasonMessage = result.reasonMessage;
        // A reason message takes priority over an action message; when both are present, only the
        // game-limit path runs.
        if (reasonMessage != null) {
            String reason = reasonMessage.getReason();
            String message = result.reasonMessage.getLocalizedMessage();
            // Kept when the reason is null or matches none of the three keys.
            StatusCode statusCode = StatusCode.GAME_LIMIT_EXCEEDED;
            if (reason != null) {
                // Reasons are matched by hash first, then by value.
                switch (reason.hashCode()) {
                    // Each case constant must equal the hashCode of its key. If a key changes and
                    // its case does not, that reason falls back to GAME_LIMIT_EXCEEDED.
                    case 1848062377:
                        if (reason.equals(errorKeyFirst)) {
                            statusCode = StatusCode.GAME_LIMIT_EXCEEDED_FIRST_REASON;
                        }
                        break;
                    case 1588512856:
                        if (reason.equals(errorKeySecond)) {
                            statusCode = StatusCode.GAME_LIMIT_EXCEEDED_SECOND_REASON;
                        }
                        break;
                    case 913627777:
                        if (reason.equals(errorKeyThird)) {
                            statusCode = StatusCode.GAME_LIMIT_EXCEEDED_THIRD_REASON;
                        }
                        break;
                }
            }
            StatusErrorWithMessage error = new StatusErrorWithMessage(statusCode);
            // Only a present message replaces the error text and marks the error retryable.
            if (message != null) {
                error.message = message;
                error.retryable = true;
            }

            status = error;
            // The flow runs asynchronously, so the events below may be logged before it completes.
            AuthSession.launchOnIo(continuation -> this.platformContext.getFlowCoordinator().completeOnGameLimitExceededFlow(status, continuation));
            String deviceId = this.errorHandler.getDeviceId();
            ErrorDetails errorDetails = new ErrorDetails(error.message, error.getStatusCode().toString(), true, null, null);

            Logger logger = Logger.INSTANCE;

            logger.logEvent(new AuthCheckFailed(deviceId));

            logger.logEvent(new ErrorOccurred(null, ErrorType.identity, errorDetails, deviceId));
        } else {
            ActionMessage actionMessage = result.actionMessage;
            if (actionMessage != null) {
                String action = actionMessage.getAction();
                String message = result.actionMessage.getLocalizedMessage();
                // The mapped status code decides the branch taken in the switch below.
                StatusErrorWithMessage error = ErrorStatusMapper.mapErrorName(action, message);
                status = error;

                Logger logger = Logger.INSTANCE;
                logger.logEvent(new AuthCheckFailed(this.errorHandler.getDeviceId()));

                String deviceId = this.errorHandler.getDeviceId();
                ErrorDetails errorDetails = new ErrorDetails(error.message, error.getStatusCode().toString(), true, null, null);

                logger.logEvent(new AuthCheckFailed(deviceId));

                logger.logEvent(new ErrorOccurred(null, ErrorType.identity, errorDetails, deviceId));

                // Branches on the enum ordinal, so inserting or reordering StatusCode constants
                // changes which outcome a status gets. Every branch returns, so the success event
                // is never logged on this path.
                switch (error.getStatusCode().ordinal()) {
                    case 95:
                    case 96:
                        this.userAgent.requestNgpAccessLogout(UserAgent.LogoutReason.ACCESS_CHECK_FAILED, null);
                        return;
                    case 100:
                        AuthSession.launchOnIo(continuation -> this.platformContext.getFlowCoordinator().completeShowProfileGateFlow(ProfileGateReason.checkAccessProfileReselectionRequired, continuation));
                        return;
                    default:
                        AuthSession.launchOnIo(continuation -> this.platformContext.getFlowCoordinator().completeErrorActivityForStatusFlow(status, continuation));
                        return;
                }
            }
            // Reached only when the result carries neither a reason message nor an action message.
            Logger.INSTANCE.logEvent(new AuthCheckSucceeded(this.errorHandler.getDeviceId()));
        }
    }
}
