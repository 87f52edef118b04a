/*
 * Adapts the password-login flow's sign-in result to its NoConnectionError callback. Both outcomes
 * log, record a discrete SignInFailed or SignInSucceeded event with the password auth type, and
 * then notify the callback. Success also calls AppPreferences.putBoolean with the flow's
 * context and true before reporting the success status.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.game.SignInFailed;
import com.netflix.cl.model.event.discrete.game.SignInSucceeded;
import com.netflix.cl.model.game.AuthType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

import unnamed._u6e8u6e6u6e4;

class Request$ResourceLocationType$5 implements NetworkError.NoConnectionError {
    /**
     * Supplies the Request_2 value shown in the logs and the AuthFailureError used for c_() on
     * success.
     */
    final Request$ResourceLocationType flow;
    final Request$ResourceLocationType.NoConnectionError callback;

    Request$ResourceLocationType$5(Request$ResourceLocationType passwordLoginFlow,
            Request$ResourceLocationType.NoConnectionError loginCallback) {
        this.flow = passwordLoginFlow;
        this.callback = loginCallback;
    }

    /**
     * Failure path: the status received is passed through to onPasswordLoginComplete unchanged.
     */
    @Override
    public void JSONException(Status status) {
        Log.debugFormat(_u6e8u6e6u6e4._۟ۦۥ(7680), "%s LoginPwd sign in failed!", this.flow.Request_2);
        Log.warnFormat("nf_userAgent_FlowPwd", "%s notifyPwdLoginFailAndLogCL  %s", this.flow.Request_2, status);
        Logger.INSTANCE.logEvent(new SignInFailed(AuthType.password));
        this.callback.onPasswordLoginComplete(status);
    }

    @Override
    public void NetworkError() {
        Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7680), "%s LoginPwd sign in success!", this.flow.Request_2);
        Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7680), "%s notifyPwdLoginSuccessAndLogCL", this.flow.Request_2);
        Logger.INSTANCE.logEvent(new SignInSucceeded(AuthType.password));
        // Runs before the callback, so this step has already happened by the time the caller
        // learns the login succeeded.
        com.netflix.mediaclient.util.AppPreferences.putBoolean(this.flow.AuthFailureError.c_(),
                _u6e8u6e6u6e4._۟ۦۥ(7712), true);
        this.callback.onPasswordLoginComplete(com.netflix.mediaclient.android.app.StatusTable.NetworkError);
    }
}
