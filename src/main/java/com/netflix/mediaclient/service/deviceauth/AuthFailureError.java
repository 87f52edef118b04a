/*
 * Brings up device identity and DRM crypto in stages and passes each outcome to
 * ParseError(status). TimeoutError() starts the flow: it reads the migration flag, loads DRM ids,
 * then either uses the deviceId it already holds or first reads one from NgpStoreApi. initCrypto()
 * builds the device ESN and starts a crypto registry, and its CryptoRegistryCallback ends in
 * onCryptoReady() or handleInitFailure(). deviceId, deviceEsn and the migration flags are shared
 * by this flow, the callbacks and the getters, and deviceId is also set through
 * AuthFailureError(String).
 */
package com.netflix.mediaclient.service.deviceauth;

import android.content.Context;
import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.SystemClock;

import com.netflix.cl.Logger;
import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.game.ErrorOccurred;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.ServerError;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.deviceauth.d.eventAdded;
import app.eventlog.CrashHandlerInstaller;
import com.netflix.mediaclient.util.VolleyError;
import com.netflix.mediaclient.util.reinitForVppa;
import com.netflix.mediaclient.util.values;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.util.List;

import unnamed._u6e8u6e6u6e4;

public final class AuthFailureError extends com.netflix.mediaclient.service.JSONException implements DeviceAuthAgent
{
    /**
     * Set by TimeoutError() and again by onCryptoReady() when the ESN state changed; read back
     * through Request().
     */
    boolean esnMigrationRequired;
    boolean forceEsnMigration;
    /**
     * Null until read from shared storage or received through AuthFailureError(String); SSO tokens
     * are not saved while it is null.
     */
    String deviceId;
    final String packageName;
    /**
     * Built in initCrypto(); it stays unset if that step throws, and onCryptoReady() reads it.
     */
    com.netflix.mediaclient.service.deviceauth.b.JSONException deviceEsn;
    private final com.netflix.mediaclient.service.deviceauth.d.ParseError errorHandler;
    private eventAdded drmIdLoader;
    
    public AuthFailureError(final PlatformClientContext platformClientContext, final List<String> list, final com.netflix.mediaclient.service.deviceauth.d.ParseError errorHandler) {
        super(platformClientContext, list);
        this.errorHandler = errorHandler;
        this.packageName = this.c_().getPackageName();
        this.drmIdLoader = new eventAdded(VolleyError.NoConnectionError());
        Log.errorFormat("nf_deviceAuthAgent", "NGP Sdk Version=%s", "0.12.1");
    }
    
    /**
     * Reports the failure to the logger, then hands the status to ParseError. The registry failure
     * callback calls this with a null exception.
     */
    void handleInitFailure(final Status status, final Exception ex) {
        Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7435), "Handling not delayed init crypto status %s", status.getStatusCode());
        reportError(status, ex);
        this.ParseError(status);
    }
    
    /**
     * Builds a config ErrorOccurred event from the string form of the status code's
     * AuthFailureError() value and its name(); t may be null, as onCryptoReady() passes.
     */
    static void reportError(final Status status, final Throwable t) {
        Logger.INSTANCE.logEvent(new ErrorOccurred(ErrorType.config, new ErrorDetails(String.valueOf(status.getStatusCode().value), status.getStatusCode().name(), null, Log.stackTraceToString(t), null), null));
    }
    
    /**
     * initCrypto() returns null when its outcome arrives later, so its callers route the result
     * through here and nothing reaches ParseError in that case.
     */
    void applyStatus(final Status status) {
        if (status != null) {
            this.ParseError(status);
        }
    }
    
    /**
     * Returns a failure status only when building the ESN fails: init for a MediaDrm state error,
     * TimeoutError for anything else. Otherwise it returns null, and the outcome is passed on
     * later by CryptoRegistryCallback or by handleInitFailure().
     */
    final Status initCrypto() {
        try {
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            this.deviceEsn = new com.netflix.mediaclient.service.deviceauth.b.AuthFailureError(this.NoConnectionError().JSONException(), this.values(), this.drmIdLoader).JSONException();
            Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7435), "createESN took=%d ms", SystemClock.elapsedRealtime() - elapsedRealtime);
        }
        catch (MediaDrm.MediaDrmStateException ex) {
            Log.errorThrowable(_u6e8u6e6u6e4._۟ۦۥ(7435), "MediaDrmStateException:", (Throwable)ex);
            this.errorHandler.NoConnectionError(com.netflix.mediaclient.service.error.d.AuthFailureError.JSONException, StatusCode.snapshot, (Throwable)ex);
            return com.netflix.mediaclient.android.app.StatusTable.init;
        }
        catch (Throwable t) {
            this.errorHandler.NoConnectionError(com.netflix.mediaclient.service.error.d.AuthFailureError.JSONException, StatusCode.Platform, t);
            return com.netflix.mediaclient.android.app.StatusTable.TimeoutError;
        }
        try {
            Log.debug(_u6e8u6e6u6e4._۟ۦۥ(7435), "::init createCryptoInstance ");
            final long currentTimeMillis = System.currentTimeMillis();
            // The start time taken just above goes to the callback, which logs how long the DRM
            // manager took to become ready.
            com.netflix.mediaclient.service.deviceauth.d.values.ParseError(this.NoConnectionError().JSONException(), this.errorHandler, this, this.a_().AuthFailureError(), new CryptoRegistryCallback(this, currentTimeMillis));
        }
        catch (UnsupportedSchemeException ex2) {
            // This failure is reported and applied here directly, so the method still returns
            // null.
            Log.errorThrowable(_u6e8u6e6u6e4._۟ۦۥ(7435), "::init: Failed to create MSL crypto registry", (Throwable)ex2);
            this.handleInitFailure(com.netflix.mediaclient.android.app.StatusTable.TimeoutError, (Exception)ex2);
        }
        return null;
    }
    
    // Called once the DRM manager is ready: decides whether the ESN has to be migrated.
    void onCryptoReady() {
        // When this is true, no migration runs even if one is required; NetworkError is applied
        // instead.
        final boolean skipEsnMigration = values.JSONException(this.NoConnectionError().JSONException());
        this.c_();
        final NoConnectionError migrationState = VolleyError.NoConnectionError(this.deviceEsn);
        Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7435), "ESN migration state: %s", migrationState);
        final boolean esnChanged = migrationState != NoConnectionError.NoConnectionError;
        // esnMigrationRequired may already be true from TimeoutError(), so either source leads to
        // migration.
        if (esnChanged || this.forceEsnMigration) {
            Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7435), "Has ESN changed: %b or force ESN migration: %b", esnChanged, this.forceEsnMigration);
            this.esnMigrationRequired = true;
        }
        // Example: the state differs from NoConnectionError.NoConnectionError and skip is false,
        // so the migration call runs with deviceEsn.valueOf(), the addContext status is reported
        // and applied, and the method returns. Every other case applies NetworkError.
        if (this.esnMigrationRequired && !skipEsnMigration) {
            VolleyError.NoConnectionError(this.c_(), this.deviceEsn.valueOf());
            final ServerError addContext = com.netflix.mediaclient.android.app.StatusTable.addContext;
            reportError((Status)addContext, (Throwable)null);
            this.ParseError(addContext);
            return;
        }
        this.ParseError(com.netflix.mediaclient.android.app.StatusTable.NetworkError);
    }
    
    @Override
    public final String AuthFailureError() {
        return _u6e8u6e6u6e4._۟ۦۥ(7373);
    }
    
    @Override
    public final void AuthFailureError(final String deviceId) {
        Log.errorFormat(_u6e8u6e6u6e4._۟ۦۥ(7435), "Device ID already exists: %s and we just received it in MSL http response header: %s", this.deviceId, deviceId);
        this.deviceId = deviceId;
        final Context context = this.c_();
        final NgpStoreApi storeApi = this.a_().NetworkError();
        final NgpStoreApi.NgpDeviceIdStoreBlob ngpDeviceIdStoreBlob = new NgpStoreApi.NgpDeviceIdStoreBlob();
        ngpDeviceIdStoreBlob.deviceIdToken = deviceId;
        ngpDeviceIdStoreBlob.creationTimeInMs = System.currentTimeMillis();
        ngpDeviceIdStoreBlob.writer = context.getPackageName();
        storeApi.writeDeviceIdStore(ngpDeviceIdStoreBlob);
    }
    
    @Override
    public final void NoConnectionError(final String ssoToken) {
        if (this.a_().NetworkError(com.netflix.mediaclient.service.e.JSONException.class).valueOf()) {
            Log.errorFormat(_u6e8u6e6u6e4._۟ۦۥ(7435), "%s onSsoTokenReceived:: disabled", this.packageName);
            return;
        }
        if (this.deviceId == null) {
            Log.error(_u6e8u6e6u6e4._۟ۦۥ(7435), "setSsoToken called but deviceId is missing.");
            final String errorMessage = _u6e8u6e6u6e4._۟ۦۥ(7439);
            Log.debugFormat(_u6e8u6e6u6e4._۟ۦۥ(5547), "logHandledExceptionWithoutCrashingInDebug %s", errorMessage);
            CrashHandlerInstaller.reportException(new Throwable(errorMessage));
            return;
        }
        Log.error(_u6e8u6e6u6e4._۟ۦۥ(7435), "setSsoToken saving to shared storage");
        final NgpStoreApi storeApi = this.a_().NetworkError();
        final Context context = this.c_();
        final NgpStoreApi.NgpSsoStoreBlob ngpSsoStoreBlob = new NgpStoreApi.NgpSsoStoreBlob();
        ngpSsoStoreBlob.creationTimeInMs = System.currentTimeMillis();
        ngpSsoStoreBlob.ssoToken = ssoToken;
        ngpSsoStoreBlob.writer = context.getPackageName();
        storeApi.writeSsoStore(ngpSsoStoreBlob);
    }
    
    @Override
    public final boolean Request() {
        return this.esnMigrationRequired;
    }
    
    @Override
    public final com.netflix.mediaclient.service.deviceauth.b.JSONException Request$ResourceLocationType() {
        return this.deviceEsn;
    }
    
    /**
     * Entry point of the start-up flow. The boolean that AppPreferences.getBoolean returns for
     * preferenceKey seeds both migration fields, and then the DRM ids are loaded through
     * drmIdLoader and the load is timed.
     */
    @Override
    public final void TimeoutError() {
        final Context context = this.c_();
        final String preferenceKey = _u6e8u6e6u6e4._۟ۦۥ(7440);
        this.esnMigrationRequired = (this.forceEsnMigration = com.netflix.mediaclient.util.AppPreferences.getBoolean(context, preferenceKey));
        Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7435), "Force ESN migration: %b", this.forceEsnMigration);
        com.netflix.mediaclient.util.AppPreferences.remove(this.c_(), preferenceKey);
        boolean loadWidevineIds = true;
        try {
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            loadWidevineIds = this.drmIdLoader.AuthFailureError();
            Log.warnFormat(_u6e8u6e6u6e4._۟ۦۥ(7435), "loadWidevineIds took=%d ms", SystemClock.elapsedRealtime() - elapsedRealtime);
        }
        catch (UnsupportedSchemeException ex) {
            Log.errorThrowable(_u6e8u6e6u6e4._۟ۦۥ(7435), "loadWidevineIds: UnsupportedSchemeException", (Throwable)ex);
            this.errorHandler.NoConnectionError(com.netflix.mediaclient.service.error.d.AuthFailureError.JSONException, StatusCode.Platform, (Throwable)ex);
            this.applyStatus(com.netflix.mediaclient.android.app.StatusTable.TimeoutError);
            return;
        }
        catch (IllegalStateException ex2) {
            Log.errorThrowable(_u6e8u6e6u6e4._۟ۦۥ(7435), "loadWidevineIds: IllegalStateException", (Throwable)ex2);
            this.errorHandler.NoConnectionError(com.netflix.mediaclient.service.error.d.AuthFailureError.JSONException, StatusCode.snapshot, (Throwable)ex2);
            this.applyStatus(com.netflix.mediaclient.android.app.StatusTable.init);
            return;
        }
        catch (Throwable t) {
            Log.errorThrowable(_u6e8u6e6u6e4._۟ۦۥ(7435), "loadWidevineIds: IllegalStateException", t);
            this.errorHandler.NoConnectionError(com.netflix.mediaclient.service.error.d.AuthFailureError.JSONException, StatusCode.Platform, t);
            this.applyStatus(com.netflix.mediaclient.android.app.StatusTable.TimeoutError);
            return;
        }
        Log.debugFormat(_u6e8u6e6u6e4._۟ۦۥ(7435), "loadWidevineIds: gotDrmIds: %s, systemId: %s", loadWidevineIds, this.drmIdLoader.JSONException_3);
        // A load that returns false without throwing is also reported and given TimeoutError.
        if (!loadWidevineIds) {
            this.errorHandler.NoConnectionError(com.netflix.mediaclient.service.error.d.AuthFailureError.JSONException, StatusCode.Platform, (Throwable)new IllegalStateException(_u6e8u6e6u6e4._۟ۦۥ(7441)));
            this.applyStatus(com.netflix.mediaclient.android.app.StatusTable.TimeoutError);
            return;
        }
        Log.debug(_u6e8u6e6u6e4._۟ۦۥ(7435), _u6e8u6e6u6e4._۟ۦۥ(7442));
        Status status;
        // With no deviceId, either a config check skips shared storage and crypto starts at once,
        // or the store is read asynchronously and DeviceIdStoreCallback starts crypto when the
        // read completes.
        if (this.deviceId == null) {
            Log.errorFormat(_u6e8u6e6u6e4._۟ۦۥ(7435), "%s buildDeviceIdTokenAndEsn getting it from shared storage", this.packageName);
            if (this.a_().NetworkError(com.netflix.mediaclient.service.e.JSONException.class).Request$ResourceLocationType()) {
                Log.errorFormat(_u6e8u6e6u6e4._۟ۦۥ(7435), "%s fetchDeviceIdFromSharedStorage:: disabled", this.packageName);
                status = this.initCrypto();
                if (status != null) {
                    this.applyStatus(status);
                }
            }
            else {
                final long currentTimeMillis = System.currentTimeMillis();
                final NgpStoreApi storeApi = this.a_().NetworkError();
                final DeviceIdStoreCallback deviceIdStoreCallback = new DeviceIdStoreCallback(this, currentTimeMillis);
                storeApi.readDeviceIdStore(new Request$3(deviceIdStoreCallback));
            }
            // Both branches above already applied any status, so null keeps the check below from
            // applying it again.
            status = null;
        }
        else {
            status = this.initCrypto();
        }
        if (status != null) {
            Log.error(_u6e8u6e6u6e4._۟ۦۥ(7435), _u6e8u6e6u6e4._۟ۦۥ(7443) + status);
            this.applyStatus(status);
        }
    }
    
    @Override
    public final ParseError send() {
        return ParseError.NetworkError;
    }
    
    @Override
    public final String valueOf() {
        return this.deviceId;
    }
    
    @Override
    public final com.netflix.mediaclient.util.Request$ResourceLocationType values() {
        final Context context = this.NoConnectionError().JSONException();
        if (reinitForVppa.NetworkError(context)) {
            return com.netflix.mediaclient.util.Request$ResourceLocationType.NoConnectionError;
        }
        if (reinitForVppa.NoConnectionError(context)) {
            return com.netflix.mediaclient.util.Request$ResourceLocationType.NetworkError;
        }
        if (reinitForVppa.JSONException(context)) {
            return com.netflix.mediaclient.util.Request$ResourceLocationType.JSONException;
        }
        if (reinitForVppa.AuthFailureError(context)) {
            return com.netflix.mediaclient.util.Request$ResourceLocationType.valueOf;
        }
        if (reinitForVppa.ParseError(context)) {
            return com.netflix.mediaclient.util.Request$ResourceLocationType.AuthFailureError;
        }
        return com.netflix.mediaclient.util.Request$ResourceLocationType.ParseError;
    }
}
