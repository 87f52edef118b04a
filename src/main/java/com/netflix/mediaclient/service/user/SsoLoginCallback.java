/*
 * Receives the outcome of an account request for one UserLoginSession. On success it stores the
 * returned string as the session's SSO token; on error it only logs the session id and status and
 * leaves the token as it was.
 */
package com.netflix.mediaclient.service.user;

import account.AccountCallback;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

class SsoLoginCallback implements AccountCallback
{
    final UserLoginSession owner;
    public SsoLoginCallback(UserLoginSession owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Status status) {
        Log.errorFormat(logTag, errorLogMessage, owner.id, status);
    }

    @Override
    public void onSuccess(String param) {
        // The token is logged as "<hidden>" rather than its value, while the session id is still
        // shown.
        Log.debugFormat(logTag, successLogMessage, owner.id, "<hidden>");
        owner.setSsoToken(param);
    }
    static String errorLogMessage;

    static String logTag;



    static {
        // Assigns the log tag and messages at class load, before either callback method can run.
        initStrings(false);
    }
    // decodes the log tag and log messages
    public static void initStrings(boolean writeNew) {
        if (writeNew) initStrings(false);

        successLogMessage = ObfuscatedStrings.decode("");
        errorLogMessage = ObfuscatedStrings.decode("");
        logTag = ObfuscatedStrings.decode("");
    }

    static String successLogMessage;


}
