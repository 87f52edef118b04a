/*
 * Checks that the device supports the DRM scheme given by WidevineScheme.uuid, then reads two
 * device properties through a short-lived MediaDrm session. checkDrmSupport first asks MediaDrm
 * whether the scheme is supported. It then opens a DrmSession, using the Api28 variant from API
 * level 28 on, reads a string property and a byte-array property with timing logs, closes the
 * session and validates both values. The values are stored in deviceIdString and deviceIdBytes
 * before validation, so they hold what was read even when a check then throws.
 */
package app.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.SystemClock;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException;
import com.netflix.mediaclient.service.deviceauth.esn.WidevinePluginBadStateException;
import com.netflix.mediaclient.util.AndroidUtils;
import com.netflix.mediaclient.util.AppInfo;
import com.netflix.mediaclient.util.ConnectivityUtils;

import drm.WidevineScheme;

import java.util.UUID;

import mediadrm.DrmSession;
import mediadrm.DrmSessionApi28;

public final class WidevineDrmInfo {
    public String deviceIdString;
    public byte[] deviceIdBytes;
    static String logTag;
    static String startLogMessage;
    static String elapsedLogMessage;
    static String notSupportedError;
    static String checkFailedError;
    static String timingLogTag;
    static String stringTimingMessage;
    static String byteTimingMessage;
    static String stringPropertyName;
    static String byteArrayPropertyName;
    static String emptyStringError;
    static String invalidValueError;
    static String emptyArrayError;
    static String expectedValue;

    public static void initStrings(boolean z) {
        if (z) {
            initStrings(false);
        }
        startLogMessage = DrmErrorReporter.decode("");
        elapsedLogMessage = DrmErrorReporter.decode("");
        notSupportedError = DrmErrorReporter.decode("");
        checkFailedError = DrmErrorReporter.decode("");
        timingLogTag = DrmErrorReporter.decode("");
        stringTimingMessage = DrmErrorReporter.decode("");
        byteTimingMessage = DrmErrorReporter.decode("");
        stringPropertyName = DrmErrorReporter.decode("");
        byteArrayPropertyName = DrmErrorReporter.decode("");
        emptyStringError = DrmErrorReporter.decode("");
        invalidValueError = DrmErrorReporter.decode("");
        emptyArrayError = DrmErrorReporter.decode("");
        expectedValue = DrmErrorReporter.decode("");
        logTag = DrmErrorReporter.decode("");
    }

    static {
        initStrings(false);
    }

    public final void checkDrmSupport() throws UnsupportedSchemeException, WidevineNotSupportedException, WidevinePluginBadStateException {
        // The catch below also replaces the exception thrown inside the try.
        try {
            if (!MediaDrm.isCryptoSchemeSupported(WidevineScheme.uuid)) {
                throw new WidevineNotSupportedException(notSupportedError);
            }
        } catch (Exception e) {
            throw new WidevineNotSupportedException(checkFailedError);
        }
        long startTime = SystemClock.elapsedRealtime();
        UUID schemeUuid = AppInfo.drmSchemeUuid;
        DrmSession session;
        // Below 28 the base DrmSession is used, and 28 or higher takes DrmSessionApi28; for
        // example, a device reporting 28 takes the second branch. The session uses
        // AppInfo.drmSchemeUuid rather than the uuid tested above.
        if (AndroidUtils.getAndroidVersion() < 28) {
            session = new DrmSession(schemeUuid);
        } else {
            session = new DrmSessionApi28(schemeUuid);
        }
        Log.debug(logTag, startLogMessage);
        session.open();
        String propertyString;
        try {
            long startTime2 = SystemClock.elapsedRealtime();
            // Any Throwable from this read is wrapped in IllegalStateException, which is unchecked
            // and not among the declared exceptions, so callers catching only the declared types
            // will not see it.
            propertyString = session.mediaDrm.getPropertyString(stringPropertyName);
            Object[] o1Arr = {propertyString, Long.valueOf(SystemClock.elapsedRealtime() - startTime2)};
            Log.debugFormat(timingLogTag, stringTimingMessage, o1Arr);
        } catch (Throwable th) {
            throw new IllegalStateException(th);
        }
        this.deviceIdString = propertyString;
        byte[] propertyByteArray;
        try {
            long startTime3 = SystemClock.elapsedRealtime();
            // This read follows the same wrap-in-IllegalStateException rule; only the elapsed time
            // is logged, not the bytes themselves.
            propertyByteArray = session.mediaDrm.getPropertyByteArray(byteArrayPropertyName);
            Object[] o2Arr = {Long.valueOf(SystemClock.elapsedRealtime() - startTime3)};
            Log.debugFormat(timingLogTag, byteTimingMessage, o2Arr);
        } catch (Throwable th2) {
            throw new IllegalStateException(th2);
        }
        this.deviceIdBytes = propertyByteArray;
        // The session is closed only after both reads succeed. The validation below uses just the
        // two fields, so it does not need the session.
        session.close();
        Log.debugFormat(timingLogTag, elapsedLogMessage, Long.valueOf(SystemClock.elapsedRealtime() - startTime));
        // The checks run in order, and the first failure throws: an empty string, then a
        // zero-length array, then a string equal to expectedValue. The length test needs
        // deviceIdBytes to be non-null.
        if (ConnectivityUtils.isEmpty(this.deviceIdString)) {
            throw new WidevinePluginBadStateException(emptyStringError);
        } else if (this.deviceIdBytes.length <= 0) {
            throw new WidevinePluginBadStateException(emptyArrayError);
        } else if (expectedValue.equals(this.deviceIdString)) {
            throw new WidevinePluginBadStateException(invalidValueError);
        } else {
            return;
        }
    }
}
