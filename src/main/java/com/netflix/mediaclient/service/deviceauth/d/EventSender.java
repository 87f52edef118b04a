/*
 * Keeps private copies of three byte arrays (input keying material, salt and info) and returns
 * them only through getters that make fresh copies. The class also holds static helpers: one
 * formats a StatusCode, one tests a status against a fixed set of codes, and one factory picks the
 * sendPriority task for a request. That factory picks a provider-backed VolleyError for the
 * e.e.NetworkError.AuthFailureError request type and a plain Request for any other.
 */
package com.netflix.mediaclient.service.deviceauth.d;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;

import unnamed._u6e8u6e6u6e4;

public final class EventSender implements org.bouncycastle.crypto.NetworkError {
    private byte[] ikm;

    private boolean extracted;

    private byte[] salt;

    private byte[] info;

    public EventSender() {
    }

    public EventSender(byte[] ikm2, byte[] salt2, byte[] info2) {
        this(ikm2, salt2, info2, (byte) 0);
    }

    /**
     * IKM must be non-null or IllegalArgumentException is thrown. Every array is copied on entry,
     * so later writes to the caller's arrays do not change this instance.
     */
    private EventSender(byte[] ikm2, byte[] salt2, byte[] info2, byte extracted2) {
        if (ikm2 == null) {
            throw new IllegalArgumentException("IKM (input keying material) should not be null");
        }
        byte[] infoCopy = null;
        byte[] ikmCopy = ikm2 == null ? null : new byte[ikm2.length];
        if (ikm2 != null) {
            System.arraycopy(ikm2, 0, ikmCopy, 0, ikm2.length);
        }
        this.ikm = ikmCopy;
        this.extracted = false;
        // An empty salt is stored as null
        byte[] saltCopy = (salt2 == null || salt2.length == 0 || salt2 == null) ? null : new byte[salt2.length];
        if (saltCopy != null) {
            System.arraycopy(salt2, 0, saltCopy, 0, salt2.length);
        }
        this.salt = saltCopy;
        // A null info becomes a zero-length array, so NoConnectionError() on an instance built
        // this way returns an empty array, never null.
        if (info2 == null) {
            infoCopy = new byte[0];
        } else if (info2 != null) {
            infoCopy = new byte[info2.length];
            System.arraycopy(info2, 0, infoCopy, 0, info2.length);
        }
        this.info = infoCopy;
    }

    /**
     * When the util flag is set, the full toString() is used; otherwise only the value of
     * status.value is appended.
     */
    public static String AuthFailureError(StatusCode status) {
        if (com.netflix.mediaclient.util.NetworkError.AuthFailureError) {
            return status.toString();
        }
        return new StringBuilder().append(status.value).toString();
    }

    /**
     * Compares by the value rather than identity, so any status whose value
     * equals one of the seven listed codes counts.
     */
    public static boolean JSONException(StatusCode status) {
        return status.value == StatusCode.ParseError.value || status.value == StatusCode.CommandValue.value || status.value == StatusCode.GameSdkVersion.value || status.value == StatusCode.addJsonSerializerToJson.value || status.value == StatusCode.Error.value || status.value == StatusCode.toJSONObject.value || status.value == StatusCode.JSONException.value;
    }

    public static sendPriority NoConnectionError(canSendEvent netflixProvisionProvider, com.netflix.mediaclient.e.e.JSONException.NetworkError request, send callback) {
        if (!(request instanceof com.netflix.mediaclient.e.e.NetworkError.AuthFailureError)) {
            return new Request(request, callback);
        }
        // Only the e.e.NetworkError.AuthFailureError request type reaches this point. It needs a
        // provider, so a null provider ends in IllegalArgumentException after this log line.
        Log.debug(_u6e8u6e6u6e4._۟ۦۥ(7470), _u6e8u6e6u6e4._۟ۦۥ(7471));
        if (netflixProvisionProvider != null) {
            return new VolleyError(netflixProvisionProvider, request, callback);
        }
        throw new IllegalArgumentException("WidevineCDMProvisionRequestTaskFactory:: netflixProvisionProvider is null!");
    }

    /**
     * Like the other two getters, this returns a new copy on each call, so callers cannot alter
     * the stored bytes. It returns null only for an instance made with the no-argument
     * constructor, which leaves all three fields null.
     */
    public final byte[] JSONException() {
        byte[] bytes = this.ikm;
        if (bytes == null) {
            return null;
        }
        byte[] value = new byte[bytes.length];
        System.arraycopy(bytes, 0, value, 0, bytes.length);
        return value;
    }

    public final byte[] NoConnectionError() {
        byte[] bytes = this.info;
        if (bytes == null) {
            return null;
        }
        byte[] value = new byte[bytes.length];
        System.arraycopy(bytes, 0, value, 0, bytes.length);
        return value;
    }

    public final byte[] ParseError() {
        byte[] bytes = this.salt;
        if (bytes == null) {
            return null;
        }
        byte[] value = new byte[bytes.length];
        System.arraycopy(bytes, 0, value, 0, bytes.length);
        return value;
    }
}
