/*
 * Switches profiles without a network call. The checks run in a fixed order, and each can end the
 * switch with its own status. They cover: an unknown profile, a null id, a missing gamer-profile
 * or logging id, a missing user-id token from JSONException_3.NoConnectionError, an unusable
 * credential user id, and a PIN mismatch. If all pass, the logger's Request() is called, the
 * profile is stored through NoConnectionError.JSONException, and success is reported. Every path
 * ends in exactly one notifySelectProfileEnded call, which feeds ExtLogger and eventAdded.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.ConnectivityUtils;

import unnamed._u6e8u6e6u6e4;

final class TimeoutError extends ParseError implements sendPriority {
    private final com.netflix.mediaclient.service.logging.ParseError logger;

    TimeoutError(Handler callbackHandler, UserAgentImpl agent, com.netflix.mediaclient.service.msl.AuthFailureError msl, com.netflix.mediaclient.service.logging.ParseError logger) {
        super(callbackHandler, agent, msl);
        this.logger = logger;
    }

    private void notifySelectProfileEnded(Status status, UserAgentCallback userAgentCallback) {
        Log.debugFormat(_u6e8u6e6u6e4._۟ۦۥ(7690), "selectProfileEnded %s", status);
        // Passes null for the error-details argument, since this switch has no server response to
        // describe.
        ExtLogger.ParseError(this.NetworkError, status, null, this.NoConnectionError.NoConnectionError(), userAgentCallback);
        eventAdded.NoConnectionError(this.NetworkError, this.AuthFailureError.send(), status);
    }

    @Override
    public final void NetworkError(String profileId, String pin, UserAgentCallback callback) {
        String tag = _u6e8u6e6u6e4._۟ۦۥ(7690);
        Log.debugFormat(tag, "Trying to switch to profile ID when offline: %s ", profileId);
        // Looked up before the null check on profileId, so a null id is resolved here first.
        UserProfile profile = this.NoConnectionError.NoConnectionError(profileId);
        if (profile == null) {
            Log.debugFormat(tag, "Unknown profile ID: %s ", profileId);
            notifySelectProfileEnded(com.netflix.mediaclient.android.app.StatusTable.dumpEvent, callback);
        } else if (profileId == null) {
            Log.error(tag, "ProfileId can not ba null!");
            notifySelectProfileEnded(com.netflix.mediaclient.android.app.StatusTable.dumpEvent, callback);
        } else if (profile.getGamerProfileId() == null || profile.getLoggingId() == null) {
            Log.debugFormat(tag, "Unknown game profile ID or logging ID, we can not switch when offline: %s ", profileId);
            notifySelectProfileEnded(com.netflix.mediaclient.android.app.StatusTable.handleExclusiveSession, callback);
        } else if (!JSONException_3.NoConnectionError(profileId)) {
            Log.debugFormat(tag, "We do not have user ID token, we can not switch when offline: %s ", profileId);
            notifySelectProfileEnded(com.netflix.mediaclient.android.app.StatusTable.startSession, callback);
        } else {
            String userId = this.NoConnectionError.AuthFailureError().AuthFailureError();
            // When ConnectivityUtils.isEmpty accepts the credential user id, the switch stops with
            // dumpEvent.
            if (ConnectivityUtils.isEmpty(userId)) {
                Log.debugFormat(tag, "Unknown credentialUserId: %s", userId);
                notifySelectProfileEnded(com.netflix.mediaclient.android.app.StatusTable.dumpEvent, callback);
                return;
            }
            boolean isPinLocked = profile.isProfilePinLocked();
            boolean pinEnteredByUser = false;
            if (isPinLocked) {
                // The stored PIN is compared with equals, so a null stored PIN never matches. For
                // example, stored "1234" with input "1234" proceeds, while input "1243" or null
                // aborts.
                String pinCode = this.NoConnectionError.JSONException(profile);
                if (pinCode != null && pinCode.equals(pin)) {
                    Log.debug(tag, "Account is pin protected, pin is matched, proceed!");
                    pinEnteredByUser = true;
                } else {
                    Log.error(tag, "Account is pin protected, but pin is NOT matched, abort!");
                }
            } else {
                Log.debug(tag, "Account is NOT pin protected, proceed!");
                pinEnteredByUser = true;
            }
            if (pinEnteredByUser) {
                // Called only after every check passes, just before the profile is stored.
                this.logger.Request();
                this.NoConnectionError.JSONException(profileId, profile);
                notifySelectProfileEnded(com.netflix.mediaclient.android.app.StatusTable.NetworkError, callback);
                return;
            }
            // Reached only when the profile is PIN locked and the PIN did not match.
            notifySelectProfileEnded(com.netflix.mediaclient.android.app.StatusTable.logPriorityEvent, callback);
        }
    }
}
