/*
 * Runs a password login with one automatic retry. The JSONException(params, cb) entry point starts
 * loginWithPassword with retry set to true. That method asks an AuthFailureError sub-object for a
 * user id, calls ParseError on the same object, and builds a b.JSONException with the params and a
 * result handler, which its NoConnectionError() call then starts. Good account data goes to the
 * inherited ParseError with a Request$ResourceLocationType$5 adapter; a failure either retries
 * once or is logged, recorded as SignInFailed and reported to the callback.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.SignInFailed;
import com.netflix.cl.model.game.AuthType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

import unnamed._u6e8u6e6u6e4;

final class Request$ResourceLocationType extends NetworkError {
    private void loginWithPassword(final LoginParams params, final NoConnectionError callback, final boolean retry) {
        // A non-null id here is only logged; the login still goes ahead.
        String userId = this.AuthFailureError.sendPriority().AuthFailureError().AuthFailureError();
        if (userId != null) {
            Log.infoFormat(_u6e8u6e6u6e4._۟ۦۥ(7680), "This should NOT happen, userID exist in MSL registry %s", userId);
        }
        this.AuthFailureError.sendPriority().AuthFailureError().ParseError(_u6e8u6e6u6e4._۟ۦۥ(7611));
        new com.netflix.mediaclient.service.user.b.JSONException(this.AuthFailureError.ParseError(), params, new com.netflix.mediaclient.service.user.b.JSONException.JSONException_2() {
            @Override
            public void NoConnectionError(com.netflix.mediaclient.service.webclient.model.leafs.NetworkError userAccountData, Status status) {
                // Success needs both an OK status and non-null data; an OK status with null data
                // is treated as a failure.
                if (status.isSuccess() && userAccountData != null) {
                    Request$ResourceLocationType passwordLoginFlow = Request$ResourceLocationType.this;
                    passwordLoginFlow.ParseError(userAccountData, new Request$ResourceLocationType$5(passwordLoginFlow, callback));
                } else if (retry) {
                    Log.debug(_u6e8u6e6u6e4._۟ۦۥ(7680), "login failed but trying one more time.");
                    Request$ResourceLocationType.this.loginWithPassword(params, callback, false);
                } else {
                    Log.error(_u6e8u6e6u6e4._۟ۦۥ(7680), "login failed with statusCode=" + status.getStatusCode());
                    Log.warnFormat("nf_userAgent_FlowPwd", "%s notifyPwdLoginFailAndLogCL  %s", Request$ResourceLocationType.this.Request_2, status);
                    Logger.INSTANCE.logEvent(new SignInFailed(AuthType.password));
                    // Only the final failure reaches the caller; the failed first attempt is never
                    // reported.
                    callback.onPasswordLoginComplete(status);
                }
            }
        }).NoConnectionError();
    }

    Request$ResourceLocationType(Handler callbackHandler, UserAgentImpl agent, com.netflix.mediaclient.service.msl.AuthFailureError msl) {
        super(callbackHandler, agent, msl);
    }

    /**
     * Starts the attempt chain with one retry allowed.
     */
    final void JSONException(LoginParams params, NoConnectionError cb) {
        loginWithPassword(params, cb, true);
    }

    public interface NoConnectionError {
        void onPasswordLoginComplete(Status status);
    }
}
