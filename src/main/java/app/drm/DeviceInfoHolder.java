package app.drm;

import android.media.MediaDrm;
import android.media.NotProvisionedException;
import android.media.ResourceBusyException;
import android.media.UnsupportedSchemeException;

import app.cache.MslResponseCache;
import app.cipher.CipherContext;
import app.config5.DrmDeviceAuthAgent;
import app.config5.StatusCallback;
import app.keyexchange.KeyRequestCryptoContext;
import app.lifecycle.ActivityTracker;
import app.mediadrm.KeyRequestHolder;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.util.AppInfo;
import com.netflix.msl.client.error.ProvideKeyResponseFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;

import java.util.HashMap;

import mediadrm.DrmSession;
import msl.crypto.BinaryValue;
import msl.crypto.CryptoPayload;

/**
 * The device's DRM session over one MediaDrm of the scheme. It tells the device-auth agent how the
 * provisioning check ended, and gives the message-security layer its stored keys (a key set id)
 * restored into a MediaDrm session (the payload's iv) to encrypt, decrypt, sign and verify with.
 */
public abstract class DeviceInfoHolder extends CryptoSessionImpl {
    public static final String TAG;
    /** What a crypto operation that failed returns. */
    public static final byte[] ERROR_RESULT = null;
    static String cipherAlgorithm;
    static String macAlgorithm;
    static String restoreFailedMessage;
    static String cryptoFailedMessage;

    static {
        TAG = DrmErrorReporter.decode("");
        cipherAlgorithm = DrmErrorReporter.decode("");
        macAlgorithm = DrmErrorReporter.decode("");
        restoreFailedMessage = DrmErrorReporter.decode("");
        cryptoFailedMessage = DrmErrorReporter.decode("");
    }

    public final DrmDeviceAuthAgent authAgent;
    public final ResultCallback resultCallback;
    public final ErrorHandler errorHandler;
    public final ActivityTracker tracker;
    public final DrmSession cache;
    /** The kind of the session: 1, the scheme's default session. */
    public final int sessionData = 1;
    public MslResponseCache responseCache;

    public DeviceInfoHolder(DrmDeviceAuthAgent authAgent, StatusCallback statusCallback, ErrorHandler errorHandler, ActivityTracker tracker) throws UnsupportedSchemeException {
        this.authAgent = authAgent;
        this.resultCallback = statusCallback;
        this.errorHandler = errorHandler;
        this.tracker = tracker;
        this.cache = new DrmSession(AppInfo.drmSchemeUuid);
    }

    /** A busy MediaDrm, or one in a failed state, may succeed when asked again. */
    public final boolean isRecoverable(Throwable error) {
        return error instanceof ResourceBusyException || error instanceof MediaDrm.MediaDrmStateException;
    }

    public final boolean shouldRetry(Throwable error) {
        return isRecoverable(error);
    }

    /** Reports a crypto failure that a retry did not mend; the operation then fails. */
    public final boolean handleError(Throwable error) {
        Log.errorThrowable(TAG, cryptoFailedMessage, error);
        errorHandler.reportError(StatusCode.DRM_UNKNOWN_ERROR, error);
        return false;
    }

    /** Opens a MediaDrm session and builds in it the offline key request that the key exchange sends. */
    public final KeyRequestHolder getUserAuthData() {
        cache.open();
        try {
            return new KeyRequestHolder(cache.requestKeys(cache.sessionId, KeyInitData.data, new HashMap<>()));
        } catch (NotProvisionedException error) {
            throw new IllegalStateException(error);
        }
    }

    /** Hands the key response to the session of the key request; its offline keys are kept under the key set id. */
    public final CryptoPayload generateKey(KeyRequestCryptoContext request, byte[] keyResponse) throws ProvideKeyResponseFailedException {
        CryptoPayload payload = new CryptoPayload();
        try {
            payload.key = new BinaryValue(cache.mediaDrm.provideKeyResponse(cache.sessionId, keyResponse));
            payload.iv = cache.sessionId;
        } catch (Throwable error) {
            throw new ProvideKeyResponseFailedException(error);
        }
        return payload;
    }

    /** Restores the keys stored under the key set id into a new MediaDrm session. */
    public final CryptoPayload restoreKey(BinaryValue keySetId) throws RestoreKeyFailedException {
        CryptoPayload payload = new CryptoPayload();
        payload.key = keySetId;
        openKeySession(payload);
        return payload;
    }

    final void openKeySession(CryptoPayload payload) throws RestoreKeyFailedException {
        byte[] sessionId = null;
        try {
            sessionId = cache.mediaDrm.openSession();
            cache.mediaDrm.restoreKeys(sessionId, payload.key.bytes);
            payload.iv = sessionId;
        } catch (Throwable error) {
            if (sessionId != null) {
                cache.releaseSession(sessionId);
            }
            throw new RestoreKeyFailedException(restoreFailedMessage, error);
        }
    }

    /** The crypto session of the payload's keys; they are restored again when the payload has no session. */
    public final CipherContext getCipherContext(CryptoPayload payload) throws RestoreKeyFailedException {
        if (payload.key == null) {
            return null;
        }
        if (payload.iv == null) {
            openKeySession(payload);
        }
        return new CipherContext(cache.mediaDrm.getCryptoSession(payload.iv, cipherAlgorithm, macAlgorithm));
    }

    public final byte[] encrypt(CryptoPayload payload, BinaryValue keyId, byte[] data, byte[] iv) throws RestoreKeyFailedException {
        return getCipherContext(payload).encrypt(keyId.bytes, data, iv);
    }

    public final byte[] sign(CryptoPayload payload, BinaryValue keyId, byte[] data, byte[] iv) throws RestoreKeyFailedException {
        return getCipherContext(payload).sign(keyId.bytes, data);
    }

    /** Closes the MediaDrm session the payload's keys were restored into. */
    public final void release(CryptoPayload payload) {
        if (payload != null && payload.iv != null) {
            cache.releaseSession(payload.iv);
            payload.iv = null;
        }
    }
}
