/*
 * Builds the descriptor behind a device identifier. The constructor joins the DRM device ID bytes
 * with caller key bytes into payload. It then builds idString from baseLabel, a type label, a
 * version suffix, cleaned manufacturer and model text, and appId. The static initializer sets the
 * label and log strings through initStrings, and getDecoded builds its shared lookup table lazily
 * on its first call. Most logging steps run only when Log.enabled is true.
 */
package app.device.id;

import android.os.Build;

import app.drm.WidevineDrmInfo;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.util.ConnectivityUtils;
import com.netflix.mediaclient.util.HandleCompanion;

public final class DeviceIdBuilder extends DeviceIdBase {
    static String logTag;
    static String baseLabel;
    static String manufacturerLogLabel;
    static String modelLogLabel;
    static String truncatedModelLogLabel;
    static String hashLogLabel;
    static String logPrefix;
    static String labelTypeTwo;
    static String labelTypeThree;
    static String labelTypeSix;
    static String labelTypeSeven;
    static String labelTypeEight;
    static String versionSuffix;
    static String invalidCharsRegex;
    static String shortManufacturerPadding;
    static String logNullKeyMessage;
    static String logKeyMessage;
    static String logSecondInputLabel;
    static String logResultMessage;
    static String nullInputMessage;

    /**
     * Built once by the first getDecoded call and reused for every later call.
     */
    public static char[] decodeTable;
    public final byte[] payload;
    public final String appId;
    public final int type;
    public final int version;
    public final String idString;

    static {
        initStrings(false);
    }

    public static void initStrings(boolean decode) {
        if (decode) {
            initStrings(false); // recursive call
        }

        labelTypeTwo = getDecoded("");
        logSecondInputLabel = getDecoded("");
        modelLogLabel = getDecoded("");
        nullInputMessage = getDecoded("");
        invalidCharsRegex = getDecoded("");
        labelTypeSix = getDecoded("");
        versionSuffix = getDecoded("");
        logTag = getDecoded("");
        logNullKeyMessage = getDecoded("");
        manufacturerLogLabel = getDecoded("");
        logResultMessage = getDecoded("");
        baseLabel = getDecoded("");
        hashLogLabel = getDecoded("");
        labelTypeEight = getDecoded("");
        logKeyMessage = getDecoded("");
        labelTypeSeven = getDecoded("");
        shortManufacturerPadding = getDecoded("");
        labelTypeThree = getDecoded("");
        truncatedModelLogLabel = getDecoded("");
        logPrefix = getDecoded("");
    }

    /**
     * Each output character is the input character XORed with the table entry at the same
     * position, so the result has the same length as key. Table entries depend only on their index
     * and the fixed start value, so the table is the same on every run. Every entry is below 0x3f
     * because of the modulo.
     */
    public static String getDecoded(String key) {

        if (decodeTable == null) {
            decodeTable = new char[0x7fff];

            char currentIndex = 3;

            for (int i = 0; i < decodeTable.length; i++) {
                currentIndex = (char) ((currentIndex + (currentIndex ^ i) + 0x75) % 0x3f);
                decodeTable[i] = currentIndex;
            }
        }

        char[] decodeBuffer = new char[key.length()];
        char[] input = key.toCharArray();

        for (int j = 0; j < key.length(); j++) {
            // decodeBuffer starts as all zero chars, so the addition just stores the XOR result.
            decodeBuffer[j] = (char) (decodeBuffer[j] + (char) (input[j] ^ decodeTable[j]));
        }
        return new String(decodeBuffer);
    }

    /**
     * first is required, and null throws IllegalStateException. If second is null, the same first
     * array is returned. Otherwise a new array holds first followed by second. For example,
     * lengths 16 and 8 give 24 bytes, with second starting at index 16.
     */
    public static byte[] concatBytes(byte[] first, byte[] second) {
        if (first == null) {
            throw new IllegalStateException(nullInputMessage);
        }
        String hex;

        if (second == null) {
            if (Log.enabled) {
                hex = HandleCompanion.toHex(first);
                Object[] args = {first.length, hex};
                Log.debugFormat(logTag, logNullKeyMessage, args);
            }

            return first;
        } else {
            hex = HandleCompanion.toHex(first);
            Object[] args1 = {first.length, hex};
            Log.debugFormat(logTag, logKeyMessage, args1);

            String hex2 = HandleCompanion.toHex(second);
            Object[] args2 = {second.length, hex2};
            Log.debugFormat(logTag, logSecondInputLabel, args2);

            byte[] result = new byte[first.length + second.length];
            System.arraycopy(first, 0, result, 0, first.length);
            System.arraycopy(second, 0, result, first.length, second.length);

            if (Log.enabled) {
                String hexx = HandleCompanion.toHex(result);
                Object[] args3 = {result.length, hexx};
                Log.debugFormat(logTag, logResultMessage, args3);
            }

            return result;
        }
    }

    /**
     * version is fixed at 1, so buildId always appends versionSuffix. appId, type and payload must
     * be assigned before buildId runs because it reads type, version and appId. concatBytes throws
     * if the device ID bytes in deviceInfo are null.
     */
    public DeviceIdBuilder(byte[] keyBytes, int deviceType,
                           WidevineDrmInfo deviceInfo) {
        this.version = 1;
        this.appId = deviceInfo.deviceIdString;
        this.type = deviceType;
        this.payload = concatBytes(deviceInfo.deviceIdBytes, keyBytes);
        this.idString = buildId();
    }

    /**
     * Only types 2, 3, 6, 7 and 8 add a label, and any other type appends nothing. DeviceIdManager
     * reuses this method for secondaryId.
     */
    public final void appendTypeLabel(StringBuilder sb) {
        if (this.type == 2) {
            sb.append(labelTypeTwo);
        } else if (this.type == 3) {
            sb.append(labelTypeThree);
        } else if (this.type == 6) {
            sb.append(labelTypeSix);
        } else if (this.type == 7) {
            sb.append(labelTypeSeven);
        } else if (this.type == 8) {
            sb.append(labelTypeEight);
        }
    }

    /**
     * Builds the identifier in this order: baseLabel, type label, version suffix, then sanitized
     * manufacturer and model text, then appId. The manufacturer and model values are read from
     * Build.
     */
    public final String buildId() {
        StringBuilder sb = new StringBuilder(baseLabel);

        appendTypeLabel(sb);
        if (this.version == 1) {
            sb.append(versionSuffix);
        }

        String logLine;

        if (Log.enabled) {
            logLine = new StringBuilder(manufacturerLogLabel).
                append(Build.MANUFACTURER).toString();
            Log.debug(logTag, logLine);

            logLine = new StringBuilder(modelLogLabel).
                append(Build.MODEL).toString();
            Log.debug(logTag, logLine);
        }

        String model = Build.MODEL;

        // Models longer than 45 characters keep only their first 45. For example, a 50-character
        // model loses its last 5 characters.
        if (model.length() > 45) {
            model = model.substring(0, 45);

            if (Log.enabled) {
                logLine = new StringBuilder(truncatedModelLogLabel).
                    append(model).toString();
                Log.debug(logTag, logLine);
            }
        }

        StringBuilder logSb = new StringBuilder();
        String manufacturer = Build.MANUFACTURER;

        if (Log.enabled) {
            logLine = new StringBuilder(logPrefix).
                append(manufacturer).
                append("").
                toString();
            Log.debug(logTag, logLine);
        }

        // Manufacturer names shorter than five characters are extended with
        // shortManufacturerPadding before the cut. The cut keeps exactly the first five
        // characters, so a ten-character name loses its last five.
        if (manufacturer.length() < 5) {
            manufacturer = manufacturer.concat(shortManufacturerPadding);
        }

        if (Log.enabled) {
            logLine = new StringBuilder(logPrefix).
                append(manufacturer).
                append("").
                toString();
            Log.debug(logTag, logLine);
        }

        manufacturer = manufacturer.substring(0, 5);

        if (Log.enabled) {
            logLine = new StringBuilder(logPrefix).
                append(manufacturer).
                append("").
                toString();
            Log.debug(logTag, logLine);
        }

        String connectivityValue = ConnectivityUtils.value;

        // Characters that match invalidCharsRegex are replaced with DeviceIdBase.replacement in
        // both parts. The model is trimmed first, but the manufacturer is not.
        String manufacturerFinal = manufacturer == null ? "" :
            manufacturer.replaceAll(invalidCharsRegex, DeviceIdBase.replacement);

        if (Log.enabled) {
            logLine = new StringBuilder(logPrefix).
                append(manufacturerFinal).
                append("").
                toString();
            Log.debug(logTag, logLine);
        }

        logSb.append(manufacturerFinal);

        String modelFinal = "";

        if (model != null) {
            modelFinal = model.trim().replaceAll(invalidCharsRegex, DeviceIdBase.replacement);
        }
        logSb.append(modelFinal);

        String logString = logSb.toString();

        if (Log.enabled) {
            logLine = new StringBuilder(hashLogLabel).
                append(logString).toString();
            Log.debug(logTag, logLine);
        }

        // The joined manufacturer and model text goes through sanitize, which uppercases it and
        // limits its characters. appId is appended as is, although computeId later sanitizes the
        // whole idString into prefix.
        sb.append(DeviceIdBase.sanitize(logString));
        sb.append("");
        sb.append(this.appId);
        return sb.toString();
    }
}
