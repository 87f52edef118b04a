/*
 * Receives the outcome of a token-based account request for a UserLoginSession. On success it
 * replaces the session's SSO token. On error it branches on the status code's enum ordinal: 79
 * only logs a warning; 78 clears the token and starts a fresh AccountSource request whose
 * SsoLoginCallback stores any new token; any other code logs an error.
 */
package com.netflix.mediaclient.service.user;

import account.TokenCallback;
import app.agent.BaseAgent;
import account.AccountSource;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

class TokenLoginCallback implements TokenCallback {
    final UserLoginSession owner;
    public TokenLoginCallback(UserLoginSession owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Status status) {
        // ordinal of the status code enum
        int ordinal = status.getStatusCode().ordinal();
        // The cases match enum positions, not names, so reordering or inserting constants in the
        // status code enum changes which branch runs.
        switch (ordinal) {
            case 79:
                Log.warnFormat(logTag, warningLogMessage, owner.id);
                break;
            case 78: {
                // clear the token and fetch one without it
                Log.errorFormat(logTag, logoutLogMessage, new Object[]{owner.id});
                // The token is cleared before the new request starts, so the session holds no
                // token while that request is pending; if it fails, SsoLoginCallback only logs and
                // the token stays null.
                owner.setSsoToken(null);
                SsoLoginCallback callback = new SsoLoginCallback(owner);
                AccountSource userSource = new AccountSource(((BaseAgent) owner.agent).getGraphQLRepository(), callback);
                userSource.execute();
                break;
            }
            default:
                Log.errorFormat(logTag, errorLogMessage, owner.id, status);
                break;
        }
    }

    @Override
    public void onSuccess(String param) {
        // As in the error path, the token value is masked in the log.
        Log.debugFormat(logTag, successLogMessage, owner.id, "<hidden>");
        owner.setSsoToken(param);
    }

    static {
        initStrings(false);
    }
    // decodes the log tag and log messages
    public static void initStrings(boolean writeNew) {
        if (writeNew) initStrings(false);

        successLogMessage = ObfuscatedStrings.decode("");
        errorLogMessage = ObfuscatedStrings.decode("");
        logoutLogMessage = ObfuscatedStrings.decode("");
        logTag = ObfuscatedStrings.decode("");
        warningLogMessage = ObfuscatedStrings.decode("");
    }

    static String errorLogMessage;

    static String successLogMessage;

    static String logTag;
    static String warningLogMessage;

    static String logoutLogMessage;
}
