/*
 * Checks that the MediaDrm instance in cache is provisioned and starts provisioning when it is
 * not. verifyProvisioning opens a session and requests keys for KeyInitData.data; success ends in
 * resultCallback.onComplete. A NotProvisionedException on a first check starts provision(true),
 * whose ProvisionCallback later feeds the server answer back into verifyProvisioning(true); on
 * that second check the same exception becomes DRM_SETUP_FAILED. Other errors that isRecoverable
 * accepts get one retry through cache.requestKeys.
 */
package app.drm;

import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;

import app.config5.DrmDeviceAuthAgent;
import app.config5.StatusCallback;
import app.lifecycle.ActivityTracker;
import app.lifecycle.ErrorCodes2;
import app.lifecycle.ErrorInfo;
import app.mediadrm.KeyRequestHolder;
import app.provisioning.ProvisionPayload;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.AppInfo;

import java.util.HashMap;
import java.util.UUID;

public abstract class ProvisioningSession extends DeviceInfoHolder {

    public static final UUID widevineUuid;

    static {
        widevineUuid = AppInfo.drmSchemeUuid;
    }

    public ProvisioningSession(DrmDeviceAuthAgent authAgent, StatusCallback statusCallback, ErrorHandler errorHandler, ActivityTracker tracker) throws UnsupportedSchemeException {
        super(authAgent, statusCallback, errorHandler, tracker);
    }

    public final void verifyProvisioning(boolean afterProvisioning) {
        byte[] retrySession = null;
        byte[] session = null;
        try {
            session = cache.mediaDrm.openSession();
            MediaDrm.KeyRequest keyRequest = cache.mediaDrm.getKeyRequest(session, KeyInitData.data, DrmErrorReporter.decode(""), 2, new HashMap<>());
            new KeyRequestHolder(keyRequest);
            // The probe session is released at once; what matters is whether getKeyRequest throws.
            cache.releaseSession(session);
        } catch (NotProvisionedException notProvisionedException) {
            ErrorInfo errorInfo;
            // session is still null if openSession itself threw, and closeSession skips null.
            closeSession(session);
            if (!afterProvisioning) {
                Log.errorThrowable(DrmErrorReporter.decode(""), DrmErrorReporter.decode(""), notProvisionedException);
                try {
                    // Returning here hands the outcome to ProvisionCallback once the request
                    // finishes.
                    provision(true);
                    return;
                } catch (Throwable provisionError) {
                    Log.errorThrowable(DrmErrorReporter.decode(""), DrmErrorReporter.decode(""), provisionError);
                    // If provision itself throws, for example when getProvisionPayload rethrows,
                    // the original NotProvisionedException is reported with PROVISION_FAILED.
                    errorInfo = ErrorCodes2.PROVISION_FAILED;
                    ((DrmErrorReporter) errorHandler).reportError(errorInfo.getStatusCode(), notProvisionedException);
                }
            } else {
                errorInfo = ErrorCodes2.DRM_SETUP_FAILED;
                ((DrmErrorReporter) errorHandler).reportError(errorInfo.getStatusCode(), notProvisionedException);
                Log.errorThrowable(DrmErrorReporter.decode(""), DrmErrorReporter.decode(""), notProvisionedException);
            }
            // Both branches that reach here set errorInfo, so the callback always gets a code.
            resultCallback.onResult(errorInfo);
            return;
        } catch (Throwable throwable) {
            closeSession(session);
            // Unrecoverable errors end setup at once; recoverable ones get a single retry in a
            // fresh session.
            if (!isRecoverable(throwable)) {
                Log.errorThrowable(DrmErrorReporter.decode(""), DrmErrorReporter.decode(""), throwable);
                resultCallback.onResult(ErrorCodes2.DRM_SETUP_FAILED);
                return;
            }
            try {
                retrySession = cache.mediaDrm.openSession();
                cache.requestKeys(retrySession, KeyInitData.data, new HashMap<>());
                cache.releaseSession(retrySession);
            } catch (Throwable retryError) {
                // retrySession may be null if openSession failed again; closeSession handles that.
                closeSession(retrySession);
                Log.errorThrowable(DrmErrorReporter.decode(""), DrmErrorReporter.decode(""), throwable);
                resultCallback.onResult(ErrorCodes2.DRM_SETUP_FAILED);
                return;
            }
            // After a successful retry, control falls through to the same onComplete as the first
            // path.
            Log.debug(DrmErrorReporter.decode(""), DrmErrorReporter.decode(""));
        }
        Log.debug(DrmErrorReporter.decode(""), DrmErrorReporter.decode(""));
        resultCallback.onComplete();
    }

    public final void provision(boolean retryOnEmpty) {
        ProvisionPayload agentInfo;
        try {
            agentInfo = cache.getProvisionPayload();
        } catch (Throwable error) {
            // A recoverable error gets one more call to getProvisionPayload; a second failure
            // propagates out of provision.
            if (isRecoverable(error)) {
                agentInfo = cache.getProvisionPayload();
            } else {
                throw error;
            }
        }
        ProvisionCallback agentInfoProvisioned = new ProvisionCallback(this, agentInfo, retryOnEmpty);
        // The callback built above, not this method, reports the outcome to resultCallback.
        new ProvisionRequest(agentInfo, agentInfoProvisioned).execute(new Void[0]);
    }

    /**
     * Release failures are logged and swallowed, so cleanup inside a catch block cannot replace
     * the error being handled.
     */
    public final void closeSession(byte[] sessionId) {
        if (sessionId == null) {
            return;
        }
        try {
            cache.releaseSession(sessionId);
        } catch (Throwable error) {
            Log.errorThrowable(DrmErrorReporter.decode(""), DrmErrorReporter.decode(""), error);
        }
    }
}
