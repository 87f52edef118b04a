package app.drm;

import android.media.UnsupportedSchemeException;

import app.config5.DrmDeviceAuthAgent;
import app.config5.StatusCallback;
import app.lifecycle.ActivityTracker;

/** The DRM session of the scheme that {@link DrmManager#register} creates once and checks for provisioning. */
public final class LeaderboardPreviousOccurrence extends ProvisioningSession {
    public LeaderboardPreviousOccurrence(ActivityTracker tracker, DrmDeviceAuthAgent authAgent, ErrorHandler errorHandler, StatusCallback statusCallback) throws UnsupportedSchemeException {
        super(authAgent, statusCallback, errorHandler, tracker);
    }
}
