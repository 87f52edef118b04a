/*
 * Holds a fixed table of shared ServerError instances, one per StatusCode, created once when the
 * interface is first initialized and then reused by reference. Each constant only wraps its code:
 * ServerError always answers false from isRetryable() and null from getMessage(), so
 * these carry no message or flag. A field's name and the StatusCode it wraps are different
 * identifiers, so find a constant by the code passed to its constructor, not by the field name.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * Interface fields are implicitly public, static and final. Code can read these constants without
 * implementing the interface, and the interface declares no methods.
 */
public interface StatusTable {
    /**
     * Each constant wraps a different StatusCode. Nothing here stops two fields from sharing a
     * code, and a caller comparing instances by reference would then treat them as different.
     */
    public static final ServerError NetworkError = new ServerError(StatusCode.toJsonArray);
    public static final ServerError AuthFailureError = new ServerError(StatusCode.NetworkError);
    public static final ServerError JSONException = new ServerError(StatusCode.ParseError);
    public static final ServerError NoConnectionError = new ServerError(StatusCode.addContext);
    public static final ServerError ParseError = new ServerError(StatusCode.JSONException);
    public static final ServerError Request$ResourceLocationType = new ServerError(StatusCode.NoConnectionError);
    /**
     * A field named ServerError does not hide the class in the constructor call, because after
     * new, Java looks the name up as a type, not a variable.
     */
    public static final ServerError ServerError = new ServerError(StatusCode.TimeZone);
    /**
     * This is an interface, not an enum, so no values() or valueOf() methods are generated, and
     * fields with those names here and below clash with nothing.
     */
    public static final ServerError values = new ServerError(StatusCode.WifiConnection);
    public static final ServerError Request = new ServerError(StatusCode.GameAppVersion);
    public static final ServerError valueOf = new ServerError(StatusCode.NetflixAppPlatform$NetflixAppPlatformImpl);
    public static final ServerError VolleyError = new ServerError(StatusCode.getLoggingSchema);
    public static final ServerError send = new ServerError(StatusCode.addPendingContexts);
    public static final ServerError sendPriority = new ServerError(StatusCode.getAllSnapshotsToSend);
    public static final ServerError EventSender = new ServerError(StatusCode.flush);
    public static final ServerError TimeoutError = new ServerError(StatusCode.Platform);
    public static final ServerError eventAdded = new ServerError(StatusCode.getPlatform);
    public static final ServerError reinitForVppa = new ServerError(StatusCode.getLoggingSource);
    public static final ServerError Logger = new ServerError(StatusCode.getLocalLogger);
    public static final ServerError ExtLogger = new ServerError(StatusCode.EngagementState);
    public static final ServerError canSendEvent = new ServerError(StatusCode.GameTextLocale);
    public static final ServerError removeExclusiveContext = new ServerError(StatusCode.ComplexOperation);
    public static final ServerError init = new ServerError(StatusCode.snapshot);
    public static final ServerError start = new ServerError(StatusCode.AuthFailureError);
    public static final ServerError removeContext = new ServerError(StatusCode.getSession);
    public static final ServerError addContext = new ServerError(StatusCode.Request$ResourceLocationType);
    public static final ServerError logPriorityEvent = new ServerError(StatusCode.dumpExlusiveSessions);
    public static final ServerError getSession = new ServerError(StatusCode.reportOnDiscreteEvent);
    public static final ServerError removeIfExclusiveContext = new ServerError(StatusCode.AddedMultipleContexs);
    public static final ServerError logEvent = new ServerError(StatusCode.getNumberOfEvents);
    public static final ServerError shouldSample = new ServerError(StatusCode.CompactConsolidatedLoggingEnvelope);
    public static final ServerError dumpEvent = new ServerError(StatusCode.shouldSample);
    public static final ServerError handleExclusiveSession = new ServerError(StatusCode.Request);
    public static final ServerError startSession = new ServerError(StatusCode.ServerError);
    public static final ServerError dumpExlusiveSessions = new ServerError(StatusCode.ProfileSettings);
    public static final ServerError reportOnDiscreteEvent = new ServerError(StatusCode.Logger);
    public static final ServerError dumpSession = new ServerError(StatusCode.flushPriorityEvent);
    public static final ServerError endSession = new ServerError(StatusCode.setEventSender);
    public static final ServerError resetState = new ServerError(StatusCode.dumpSession);
    public static final ServerError cancelSession = new ServerError(StatusCode.reportOnStartSession);
    public static final ServerError reportOnStartSession = new ServerError(StatusCode.alertSender);
    public static final ServerError setEventSender = new ServerError(StatusCode.prepareForSending);
    public static final ServerError flushPriorityEvent = new ServerError(StatusCode.Device);
    public static final ServerError flush = new ServerError(StatusCode.JsonSerializer);
    public static final ServerError getAllSnapshotsToSend = new ServerError(StatusCode.trackingInfo);
    public static final ServerError alertSender = new ServerError(StatusCode.getSchemaVersion);
    public static final ServerError addPendingContexts = new ServerError(StatusCode.Platform$PlatformImpl);
    public static final ServerError $values = new ServerError(StatusCode.DeepLinkInput);
    public static final ServerError Logger$State = new ServerError(StatusCode.debug);
    public static final ServerError isDisabled = new ServerError(StatusCode.DeviceLocale);
    public static final ServerError snapshot = new ServerError(StatusCode.addContextType);
    /**
     * The ServerError constructor is package-private, so only code in this package, such as this
     * table, can create these instances.
     */
    public static final ServerError setImp = new ServerError(StatusCode.ContextType);
}
