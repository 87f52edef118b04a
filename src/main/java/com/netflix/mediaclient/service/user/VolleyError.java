/*
 * Switches profiles online. After the same unknown-profile, null-id and credential-user-id checks
 * as the offline variant, it calls the logger's Request(). It then records the user and profile
 * with JSONException_3 and hands an onSwitched lambda to a b.valueOf built from the profile id,
 * PIN and JSONException_3.ParseError(). The PIN is not checked locally. The lambda either copies
 * the returned ids and token into the cached profile or picks an error status, and then calls
 * notifySelectProfileEnded, which forwards the status and error details to ExtLogger and
 * eventAdded.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.ConnectivityUtils;

import unnamed._u6e8u6e6u6e4;

public final class VolleyError extends ParseError implements sendPriority {
    private final com.netflix.mediaclient.service.logging.ParseError logger;

    public VolleyError(Handler handler, UserAgentImpl userAgentImpl, com.netflix.mediaclient.service.msl.AuthFailureError authFailureError, com.netflix.mediaclient.service.logging.ParseError logger) {
        super(handler, userAgentImpl, authFailureError);
        this.logger = logger;
    }

    private void notifySelectProfileEnded(Status status, UserAgentCallback userAgentCallback, String str) {
        Log.debugFormat(_u6e8u6e6u6e4._۟ۦۥ(7714), "selectProfileEnded %s", status);
        // The extra string carries the lambda's error details on failure and is null otherwise.
        ExtLogger.ParseError(this.NetworkError, status, str, this.NoConnectionError.NoConnectionError(), userAgentCallback);
        eventAdded.NoConnectionError(this.NetworkError, this.AuthFailureError.send(), status);
    }

    @Override
    public final void NetworkError(String profileId, String pinInput, UserAgentCallback callback) {
        UserProfile profile = this.NoConnectionError.NoConnectionError(profileId);
        String tag = _u6e8u6e6u6e4._۟ۦۥ(7714);
        if (profile == null) {
            Log.debugFormat(tag, "Unknown profile ID: %s ", profileId);
            notifySelectProfileEnded(com.netflix.mediaclient.android.app.StatusTable.dumpEvent, callback, null);
        } else if (profileId == null) {
            Log.error(tag, "ProfileId can not ba null!");
            notifySelectProfileEnded(com.netflix.mediaclient.android.app.StatusTable.dumpEvent, callback, null);
        } else {
            String userId = this.NoConnectionError.AuthFailureError().AuthFailureError();
            if (ConnectivityUtils.isEmpty(userId)) {
                Log.debugFormat(tag, "Unknown credentialUserId: %s", userId);
                notifySelectProfileEnded(com.netflix.mediaclient.android.app.StatusTable.dumpEvent, callback, null);
                return;
            }
            // Runs before the outcome is known, unlike the offline variant, which calls it only
            // after all checks pass.
            this.logger.Request();
            com.netflix.mediaclient.service.user.b.valueOf.NetworkError onSwitched = (status, switchData, errorDetails) -> {
                String switchTag = _u6e8u6e6u6e4._۟ۦۥ(7714);
                if (status.NetworkError() && switchData != null) {
                    Log.warnFormat(switchTag, "Profile switched: %s", switchData.toString());
                    // Mutates the cached profile object in place before it is stored again below.
                    profile.setGamerProfileId(switchData.NetworkError());
                    profile.setLoggingId(switchData.ParseError());
                    profile.setGamerAccessToken(switchData.JSONException());
                    profile.setUcid(switchData.AuthFailureError());
                    // Saves the PIN that was sent, then the updated profile, and only then reports
                    // the status.
                    this.NoConnectionError.ParseError(profileId, pinInput);
                    this.NoConnectionError.JSONException(profileId, profile);
                    notifySelectProfileEnded(status, callback, null);
                    return;
                }
                // With this status code the MSL logout is requested, but the original status is
                // still reported.
                if (status.JSONException() == StatusCode.DeepLinkSharedContext) {
                    Log.debugFormat(switchTag, "profile switch failed with %s", status);
                    this.AuthFailureError.requestMslLogout();
                } else if (this.NoConnectionError.NetworkError()) {
                    Log.debug(switchTag, "We have UserID token, continue and report an error");
                } else {
                    Log.error(switchTag, "We do NOT have UserID token, log user out, we are in wrong state");
                    this.AuthFailureError.requestMslLogout();
                    // Replaces the failure status, so the caller sees removeIfExclusiveContext
                    // instead of the server's status.
                    status = com.netflix.mediaclient.android.app.StatusTable.removeIfExclusiveContext;
                }
                notifySelectProfileEnded(status, callback, errorDetails);
            };
            // Runs before the b.valueOf object is created, so its ParseError() value reflects this
            // call.
            JSONException_3.JSONException(userId, profileId);
            new com.netflix.mediaclient.service.user.b.valueOf(profileId, pinInput, JSONException_3.ParseError(), onSwitched).ParseError();
        }
    }
}
