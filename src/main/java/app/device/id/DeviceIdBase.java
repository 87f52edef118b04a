/*
 * Shared base for device identifier descriptors, with fields that callers fill in after
 * construction. DeviceIdManager.computeId sets rawData, prefix, uniqueId, token, deviceInfo,
 * secondaryId and storedValue. Two static helpers shape device text: buildDeviceString joins a
 * capped manufacturer and model, and sanitize maps text onto uppercase letters, digits, '-' and
 * '='.
 */
package app.device.id;

import android.os.Build;

import app.config4.CryptoConstants;

import java.util.Locale;

import unnamed.StringTable;

public abstract class DeviceIdBase implements AchievementItem {
    public static final String idPrefix;
    public static final String emptySuffix;
    public static final String replacement;
    public byte[] rawData;
    public String prefix;
    public String deviceInfo;
    public String storedValue;
    public String uniqueId;
    public String token;
    public String secondaryId;

    static {
        idPrefix = CryptoConstants.text;
        emptySuffix = "";
        replacement = StringTable.get(2810);
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    /**
     * The manufacturer is capped at 10 characters and the model at 31 minus the manufacturer
     * length. For example, a 14-character manufacturer keeps 10 characters and leaves the model at
     * most 21. A null or blank manufacturer leaves the length at 0, so the model may then use up
     * to 31 characters. Values that pass the blank check are appended untrimmed.
     */
    public static String buildDeviceString() {
        StringBuilder sb = new StringBuilder();
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        int manufacturerLength = 0;

        if (manufacturer != null && ! "".equals(manufacturer.trim())) {
            manufacturerLength = manufacturer.length();

            if (manufacturerLength > 10) {
                manufacturer = manufacturer.substring(0, 10);
                manufacturerLength = 10;
            }
            sb.append(manufacturer);
        } else {
            sb.append(DeviceIdBuilder.getDecoded(""));
        }

        sb.append(StringTable.get(2810));

        if (model != null && ! "".equals(model.trim())) {
            int availableLength = 31 - manufacturerLength;

            if (model.length() > availableLength) {
                model = model.substring(0, availableLength);
            }
            sb.append(model);
        } else {
            sb.append(DeviceIdBuilder.getDecoded(""));
        }

        return sb.toString();
    }

    /**
     * Null or blank input returns "". Otherwise the text is uppercased with Locale.ENGLISH, so the
     * result does not depend on the device locale. Any character outside A-Z, 0-9, '-' and '='
     * becomes '=', and the length is unchanged. For example, "ab_c9" becomes "AB=C9".
     */
    public static String sanitize(String value) {
        if (value != null && ! "".equals(value.trim())) {
            char ch;

            value = value.toUpperCase(Locale.ENGLISH);

            StringBuilder sb = new StringBuilder();

            for (int i = 0; i < value.length(); i++) {
                ch = value.charAt(i);

                if (! (ch >= 'A' && ch <= 'Z') &&
                    ! (ch >= '0' && ch <= '9') &&
                    ch != '-' && ch != '=')
                    ch = '=';

                sb.append(ch);
            }
            return sb.toString();
        }
        return "";
    }
}
