/*
 * Handles account data that arrived after a successful login. It first compares the account
 * owner's GUID with the one stored in the app's preferences, stores the new one and passes on
 * whether it changed. It then hands the account data on and checks the primary profile. If the MSL
 * credential registry has no user ID yet, or only the placeholder one, that ID is replaced with
 * the primary profile's GUID and the success callback runs; failures go to the callback as a
 * Status.
 */
package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.NetflixStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.ConnectivityUtils;
import com.netflix.msl.MslException;

import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import unnamed._u6e8u6e6u6e4;

abstract class NetworkError extends ParseError {
    /**
     * The shown code calls JSONException(Status) with a failure status and NetworkError() on
     * success; an input can produce at most one call.
     */
    public interface NoConnectionError {
        void JSONException(Status status);

        void NetworkError();
    }

    NetworkError(Handler handler, UserAgentImpl userAgentImpl, com.netflix.mediaclient.service.msl.AuthFailureError manager) {
        super(handler, userAgentImpl, manager);
    }

    protected final void ParseError(com.netflix.mediaclient.service.webclient.model.leafs.NetworkError networkError, NoConnectionError callback) {
        boolean guidChanged = false;
        if (Log.isEnabled()) {
            Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7607), "%s handleAccountDataFetchedLoginSuccess accountData:%s", this.Request_2, networkError);
        }
        Context context = AuthFailureError.c_();
        String ownerGuid = networkError.NoConnectionError();
        // A null default means null is returned only when no GUID has ever been saved.
        String previousGuid = com.netflix.mediaclient.util.AppPreferences.getString(context, _u6e8u6e6u6e4._۟ۦۥ(7608), (String) null);
        if (previousGuid == null) {
            Log.errorFormat(_u6e8u6e6u6e4._۟ۦۥ(7585), "savePrimaryGuid no previous guid, ownerGuid=%s", ownerGuid);
            com.netflix.mediaclient.util.AppPreferences.putString(context, _u6e8u6e6u6e4._۟ۦۥ(7608), ownerGuid);
        } else if (!previousGuid.equals(ownerGuid)) {
            Log.info(_u6e8u6e6u6e4._۟ۦۥ(7585), _u6e8u6e6u6e4._۟ۦۥ(7610));
            com.netflix.mediaclient.util.AppPreferences.putString(context, _u6e8u6e6u6e4._۟ۦۥ(7608), ownerGuid);
            guidChanged = true;
        } else {
            Log.info(_u6e8u6e6u6e4._۟ۦۥ(7585), _u6e8u6e6u6e4._۟ۦۥ(7609));
        }
        // Sent on every path, so false is passed both on first save and when the GUIDs match.
        AuthFailureError.AuthFailureError(guidChanged);
        NoConnectionError.NetworkError(networkError.AuthFailureError());
        NoConnectionError.NoConnectionError(networkError.JSONException());
        UserProfile primaryProfile = networkError.ParseError();
        // This exit comes before any credential change, so the registry keeps its current user.
        if (primaryProfile == null) {
            Log.error(_u6e8u6e6u6e4._۟ۦۥ(7607), "Response success! Primary profile does NOT exist! This should NOT happen!");
            callback.JSONException(com.netflix.mediaclient.android.app.StatusTable.removeContext);
            return;
        }
        try {
            String currentUserId = AuthFailureError.getMSLUserCredentialRegistry().AuthFailureError();
            // Only a missing user ID or the placeholder one may be replaced by the primary profile
            if (!ConnectivityUtils.isNotEmpty(currentUserId) || _u6e8u6e6u6e4._۟ۦۥ(7611).equals(currentUserId)) {
                Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7607), "%s Current Downloading profile languages.", this.Request_2);
                List<? extends UserProfile> profiles = networkError.AuthFailureError();
                if (profiles != null) {
                    // Null languages are dropped and the set removes repeats: profiles with en, en
                    // and null give {en}.
                    Set<String> languages = profiles.stream().map(UserProfile::getPrimaryLanguage).filter(Objects::nonNull).collect(Collectors.toSet());
                    com.netflix.games.ParseError.NoConnectionError(ServerError).NoConnectionError(languages);
                }
                Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7607), "%s Current MSLUserCredentialRegistry getUserId: %s", this.Request_2, currentUserId);
                Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7607), "%s Replace : TEMP_PROFILE_ID with %s", this.Request_2, primaryProfile.getProfileGuid());
                JSONException_3.NetworkError(_u6e8u6e6u6e4._۟ۦۥ(7611), primaryProfile.getProfileGuid());
                NoConnectionError.AuthFailureError().ParseError(primaryProfile.getProfileGuid());
                Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7607), "%s After:: MSLlUserCredentialRegistry getUserId: %s ", this.Request_2, NoConnectionError.AuthFailureError().AuthFailureError());
                ParseError_3.NetworkError();
                NoConnectionError.NetworkError(NoConnectionError.AuthFailureError().AuthFailureError(), EventSender.JSONException);
                callback.NetworkError();
                return;
            }
            // A real user ID already exists, so nothing is changed and neither callback method is
            // called.
            Log.infoFormat(_u6e8u6e6u6e4._۟ۦۥ(7607), "We already have credentials %s. Double submission most likely!", currentUserId);
        } catch (MslException e) {
            Log.logExceptionFormat(_u6e8u6e6u6e4._۟ۦۥ(7607), e, "%s Unable to changeUser placeholder temp profile ID", this.Request_2);
            callback.JSONException(new NetflixStatus(StatusCode.UiLocale));
        }
    }
}
