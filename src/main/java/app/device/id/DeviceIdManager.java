/*
 * Produces the device's unique identifier and stores it. The constructor builds a DeviceIdBuilder
 * from the DeviceSession device ID bytes and the DRM info. computeId then fills that builder with
 * a sanitized prefix, a keyed MAC of the payload, uniqueId, token, device text and secondaryId. It
 * writes uniqueId and token to AppPreferences and adds uniqueId to the Logger context. The static
 * initializer assigns the key, algorithm, charset, preference keys and log strings through
 * initStrings.
 */
package app.device.id;

import android.content.Context;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.Esn;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.AppPreferences;
import com.netflix.mediaclient.util.HandleCompanion;
import app.auth.DeviceSession;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.config4.CryptoConstants;
import app.drm.WidevineDrmInfo;

public final class DeviceIdManager {
    static String logTag;
    static String logPackageLabel;
    static String logDeviceIdLabel;
    static String identityLogLabel;
    static String hashLogLabel;
    static String keyLogMessage;
    static String macErrorMessage;
    static String secretKey;
    static String macAlgorithm;
    static String versionSuffix;
    static String baseLabel;
    static String logTagPackage;
    static String charset;
    static String prefsTokenKey;
    static String prefsIdKey;

    public final DeviceIdBuilder descriptor;
    public final Context context;

    public DeviceIdManager(Context context, int deviceType,
                           WidevineDrmInfo drmInfo) {
        this.context = context;
        this.descriptor = createDescriptor(deviceType, drmInfo);
    }

    /**
     * Each call mutates and returns the same descriptor. A second call recomputes every field and
     * writes the preferences again.
     */
    public final DeviceIdBuilder computeId() {
        DeviceIdBuilder builder = descriptor;
        Context ctx = context;

        builder.prefix = DeviceIdBase.sanitize(builder.idString);

        builder.rawData = builder.payload;

        if (Log.enabled) {
            String hex = HandleCompanion.toHex(builder.rawData);
            String logLine = new StringBuilder(hashLogLabel).
                append(hex).toString();
            Log.debug(logTag, logLine);

            Log.debug(logTag, keyLogMessage);
            String prevKey = CryptoConstants.transformation;
        }

        String hashInput;

        // The MAC uses the secretKey string, encoded with the charset string, as its key, and
        // macAlgorithm as its algorithm. If any Throwable occurs, such as an unknown algorithm, an
        // unsupported charset or a rejected key, the error is logged. hashInput then falls back to
        // the plain hex of rawData, so an identifier is still produced from a different source.
        try {
            String key = DeviceIdManager.secretKey;
            String algorithm = DeviceIdManager.macAlgorithm;
            Mac mac = Mac.getInstance(algorithm);
            byte[] keyBytes = key.getBytes(DeviceIdManager.charset);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, algorithm);
            mac.init(keySpec);
            byte[] digest = mac.doFinal(builder.rawData);
            hashInput = HandleCompanion.toHex(digest);
        } catch (Throwable throwable) {
            Object[] args = {throwable};
            Log.errorFormat(logTag, macErrorMessage, args);
            hashInput = HandleCompanion.toHex(builder.rawData);
        }

        Object[] deviceIdArgs = new Object[1];
        String sanitizedHash = DeviceIdBase.sanitize(hashInput);
        StringBuilder idSb = new StringBuilder();
        String prefix = DeviceIdBase.idPrefix;

        // uniqueId is built as idPrefix, then prefix, emptySuffix and the character '0', then the
        // sanitized hash. sanitize uppercases hex letters, so "3fa9" becomes "3FA9".
        idSb.append(prefix);
        idSb.append(builder.prefix);
        idSb.append(DeviceIdBase.emptySuffix);
        idSb.append('0');
        idSb.append(sanitizedHash);

        builder.uniqueId = idSb.toString();
        deviceIdArgs[0] = builder.uniqueId;
        String logLine = DeviceIdManager.logDeviceIdLabel;
        Log.debugFormat(DeviceIdManager.logTag, logLine, deviceIdArgs);

        String appId = builder.appId;
        String hashValue = sanitizedHash;
        // The token comes from DrmIdentity.buildIdentity using appId and the sanitized hash, the
        // same hash used in uniqueId.
        DeviceRecord record = new DeviceRecord(appId, hashValue);

        String identityToken = DrmIdentity.buildIdentity(record);
        builder.token = identityToken;

        builder.deviceInfo = DeviceIdBase.buildDeviceString();
        if (Log.enabled) {
            logLine = new StringBuilder(DeviceIdManager.identityLogLabel).
                    append(builder.deviceInfo).
                    append("").
                    toString();
            Log.debug(logTag, logLine);
        }

        // secondaryId uses the same labels as buildId, that is, idPrefix, baseLabel, the type
        // label and the version suffix, without the device-specific parts.
        StringBuilder secondarySb = new StringBuilder(DeviceIdBase.idPrefix);
        secondarySb.append(DeviceIdManager.baseLabel);
        builder.appendTypeLabel(secondarySb);
        if (builder.version == 1) {
            secondarySb.append(DeviceIdManager.versionSuffix);
        }
        builder.secondaryId = secondarySb.toString();
        if (builder.secondaryId.endsWith("")) {
            int idx = builder.secondaryId.
                lastIndexOf("");
            if (idx + 1 > 0) {
                builder.secondaryId = builder.secondaryId.
                    substring(0, idx + 1);
            }
        }

        // The previous stored identifier is read into storedValue before the new one overwrites
        // it. storedValue therefore holds the prior run's identifier, or null when none was saved.
        builder.storedValue = AppPreferences.get(ctx, DeviceIdManager.prefsIdKey, null);

        AppPreferences.put(ctx, DeviceIdManager.prefsIdKey, builder.uniqueId);

        // Adds the new identifier to the Logger context, wrapped in an Esn.
        Logger.INSTANCE.addContext(new Esn(builder.uniqueId));

        // The value read here is discarded, and the token is written over the key on the next
        // line.
        AppPreferences.get(ctx, DeviceIdManager.prefsTokenKey, null);
        AppPreferences.put(ctx, DeviceIdManager.prefsTokenKey, builder.token);

        Log.debugFormat(DeviceIdManager.logTagPackage,
                DeviceIdManager.logPackageLabel,
                ctx.getPackageName(), descriptor.uniqueId);

        return descriptor;
    }

    /**
     * The constructor calls this method after assigning context, which this method needs in order
     * to get the application context. The device ID string becomes bytes in the platform default
     * charset, because getBytes takes no argument.
     */
    public final DeviceIdBuilder createDescriptor(int deviceType,
                                             WidevineDrmInfo drmInfo) {
        Context appCtx = context.getApplicationContext();
        DeviceSession deviceInfo = new DeviceSession(appCtx);
        String deviceIdStr = deviceInfo.getDeviceId();
        byte[] keyBytes = deviceIdStr.getBytes();

        return new DeviceIdBuilder(keyBytes, deviceType, drmInfo);
    }

    /**
     * Assigns every static string used above. Passing true runs the false case first and then
     * assigns them again.
     */
    public static void initStrings(boolean decode) {
        if (decode) {
            initStrings(false); // recursive call
        }

        logDeviceIdLabel = DeviceIdBuilder.getDecoded("");
        prefsTokenKey = DeviceIdBuilder.getDecoded("");
        logPackageLabel = DeviceIdBuilder.getDecoded("");
        logTag = DeviceIdBuilder.getDecoded("");
        secretKey = DeviceIdBuilder.getDecoded("");
        versionSuffix = DeviceIdBuilder.getDecoded("");
        macAlgorithm = DeviceIdBuilder.getDecoded("");
        macErrorMessage = DeviceIdBuilder.getDecoded("");
        identityLogLabel = DeviceIdBuilder.getDecoded("");
        keyLogMessage = DeviceIdBuilder.getDecoded("");
        baseLabel = DeviceIdBuilder.getDecoded("");
        hashLogLabel = DeviceIdBuilder.getDecoded("");
        prefsIdKey = DeviceIdBuilder.getDecoded("");
        logTagPackage = DeviceIdBuilder.getDecoded("");
        charset = DeviceIdBuilder.getDecoded("");
    }

    static {
        initStrings(false);
    }
}
