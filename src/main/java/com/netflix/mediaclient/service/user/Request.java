/*
 * Adapts a UserAgent to the GameUserManager interface: each operation forwards to the agent and
 * relays the agent's asynchronous result to the caller's GameUserManager.AuthFailureError
 * callback. The agent is held in one private field that only TimeoutError() assigns, so
 * TimeoutError() must run before any other method that uses it. Most relays skip a null callback.
 * The login relay has no such check, and login and logout both run an extra step on c_() before
 * notifying the caller.
 */
package com.netflix.mediaclient.service.user;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery;

import java.util.List;

import unnamed._u6e8u6e6u6e4;

public final class Request extends com.netflix.mediaclient.service.JSONException implements GameUserManager {

    /**
     * Returned by AuthFailureError(); the constructor fixes it and nothing in this class changes
     * it.
     */
    private String logTag;
    /**
     * Stays null until TimeoutError() runs; every forwarding method dereferences it, so calling
     * one earlier throws NullPointerException.
     */
    private UserAgent userAgent;

    public Request(PlatformClientContext platformClientContext, List<String> requiredFeatures) {
        super(platformClientContext, requiredFeatures);
        this.logTag = "gameUserManager";
    }

    @Override
    public final String AuthFailureError() {
        return this.logTag;
    }

    /**
     * Fetches the login configuration. On success the callback gets the status constant
     * StatusTable.NetworkError with the data. On failure it gets the failure status and null
     * data, so callers must check the status before reading the data.
     */
    @Override
    public final void AuthFailureError(GameUserManager.AuthFailureError callback) {
        this.userAgent.getNgpLoginConfiguration(new UserAgent.NgpLoginConfigCallback() {
            @Override
            public void onLoginConfigSuccess(NgpLoginConfigurationQuery.Data data) {
                GameUserManager.AuthFailureError authFailureError = callback;
                if (authFailureError != null) {
                    authFailureError.onLoginConfigResponse(com.netflix.mediaclient.android.app.StatusTable.NetworkError, data);
                }
            }

            @Override
            public void onLoginConfigFail(Status status) {
                GameUserManager.AuthFailureError authFailureError = callback;
                if (authFailureError != null) {
                    authFailureError.onLoginConfigResponse(status, null);
                }
            }
        });
    }

    @Override
    public final void AuthFailureError(LoginParams params, final GameUserManager.AuthFailureError callback) {
        // Unlike the other relays, the callback is invoked without a null check, so a non-null
        // callback is required here.
        this.userAgent.loginUser(params, new com.netflix.mediaclient.service.user.AuthFailureError() {
            @Override
            public void onLoginComplete(Status status, String userId, String username) {
                // Runs the same c_() step as the logout relay, before the caller learns the
                // outcome.
                com.netflix.mediaclient.service.b.NoConnectionError.JSONException.ParseError()
                        .JSONException(Request.this.c_());
                callback.onLoginComplete(status, userId, username);
            }
        });
    }

    @Override
    public final void NetworkError(final GameUserManager.AuthFailureError callback) {
        Log.info(_u6e8u6e6u6e4._۟ۦۥ(7692), _u6e8u6e6u6e4._۟ۦۥ(7693));
        // The account data handed back is dropped; only the status reaches the caller.
        this.userAgent.refreshProfiles(new RefreshAccountWorkflow.RefreshAccountCallback() {
            @Override
            public void JSONException(com.netflix.mediaclient.service.webclient.model.leafs.NetworkError accountDataList,
                    Status status) {
                GameUserManager.AuthFailureError authFailureError = callback;
                if (authFailureError != null) {
                    authFailureError.onRefreshProfilesComplete(status);
                }
            }
        });
    }

    @Override
    public final void NoConnectionError(String profileId, String pinInput, final GameUserManager.AuthFailureError callback) {
        Log.errorFormat(_u6e8u6e6u6e4._۟ۦۥ(7692), "selectProfile sending saveGameStateRequest %s", profileId);
        // Forwards the agent's four result values to the caller unchanged.
        this.userAgent.selectProfile(profileId, pinInput, new com.netflix.mediaclient.service.user.AuthFailureError() {
            @Override
            public void onProfileChangeComplete(Status status, String profileId, String profileName, String profileDetailsUrl) {
                GameUserManager.AuthFailureError authFailureError = callback;
                if (authFailureError != null) {
                    authFailureError.onProfileChangeComplete(status, profileId, profileName, profileDetailsUrl);
                }
            }
        });
    }

    @Override
    public final void ParseError(final GameUserManager.AuthFailureError callback) {
        Log.info(_u6e8u6e6u6e4._۟ۦۥ(7692), _u6e8u6e6u6e4._۟ۦۥ(7694));
        this.userAgent.logoutUser(new com.netflix.mediaclient.service.user.AuthFailureError() {
            @Override
            public void onLogoutComplete(Status status, String userId) {
                // Runs before the caller is notified, matching the login relay's order.
                com.netflix.mediaclient.service.b.NoConnectionError.JSONException.ParseError()
                        .JSONException(Request.this.c_());
                GameUserManager.AuthFailureError authFailureError = callback;
                if (authFailureError != null) {
                    authFailureError.onLogoutComplete(status, userId);
                }
            }
        });
    }

    @Override
    public final UserProfile[] Request() {
        // Returns whatever array the agent returns, with no copy made here.
        return this.userAgent.getAllProfiles();
    }

    @Override
    public final void TimeoutError() {
        // Fills the agent field; every other method in this class depends on this assignment.
        this.userAgent = a_().NetworkError(UserAgent.class);
        // Performs a second lookup on a_() with a class obtained from valueOf.JSONException; its
        // result is not kept.
        a_().NetworkError((Class) com.netflix.mediaclient.c.valueOf.JSONException(262
                - ExpandableListView.getPackedPositionType(0L), View.MeasureSpec.makeMeasureSpec(0, 0) + 43,
                (char) (657 - (ViewConfiguration.getScrollDefaultDelay() >> 16))));
        // Reports the same status constant that the success paths in this document report.
        ParseError(com.netflix.mediaclient.android.app.StatusTable.NetworkError);
    }

    @Override
    public final UserProfile values() {
        return this.userAgent.getCurrentProfile();
    }
}
