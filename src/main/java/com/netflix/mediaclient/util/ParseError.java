/*
 * Pairs an entity-authentication check bound to one ESN with static helpers for app identity and
 * byte handling. The instance check works per scheme: two schemes require the supplied identity to
 * equal the stored ESN, two others pass unconditionally, and any other scheme throws. The static
 * helpers read install time, update time, version and launch Intent from the package manager. They
 * also provide block padding, hex conversion, a byte comparison and a bounded random long.
 */
package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.netflix.mediaclient.Log;
import com.netflix.msl.MslEntityAuthException;

import java.util.Random;

import unnamed._u6e8u6e6u6e4;

public final class ParseError implements com.netflix.msl.i.AuthFailureError
{
    private String esn;
    public ParseError() {
    }

    public ParseError(final String esn) {
        // Whitespace-only values such as "  " are rejected as well as null, so this constructor
        // never stores a blank ESN.
        if (esn == null || "".equals(esn.trim())) {
            throw new IllegalArgumentException("ESN missing!");
        }
        this.esn = esn;
    }

    public static long NoConnectionError(Context context) {
        try {
            PackageInfo packinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Returns milliseconds since the epoch as reported by PackageInfo, with -1 when the
            // package lookup fails.
            return packinfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return -1;
    }

    public static long NetworkError(Context context) {
        try {
            PackageInfo packinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packinfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return -1;
    }

    public static String AuthFailureError(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null!");
        }
        try {
            PackageInfo packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return null;
            }
            // Joins name and code with one space, e.g. versionName "1.2" and versionCode 345 give
            // "1.2 345". Any Throwable, including a missing package, yields null instead.
            return packageInfo.versionName + " " + packageInfo.versionCode;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Get the application version name.
     *
     * @param context the application context.
     * @return the application version name or 
     *         <code>null</code> if it does not exist.
     */
    public static String ParseError(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null!");
        }
        try {
            PackageInfo packageInfo = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            if (packageInfo == null) {
                return null;
            }
            return packageInfo.versionName;
        } catch (Throwable t) {
            return null;
        }
    }

    public static String JSONException() {
        return _u6e8u6e6u6e4._۟ۦۥ(7563);
    }


    public static Intent JSONException(final Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                return context.getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    /**
     * Pad the provided array to a multiple of the 16-byte block size.
     * 
     * @param data data to pad.
     * @return the padded data.
     * @throws IllegalArgumentException if the data is {@code null}.
     */
    public static byte[] ParseError(final byte[] data)
	{
        if (data == null) {
            throw new IllegalArgumentException("Input array is null!");
        }

        final int BLOCK_SIZE = 16;
        Log.debug(_u6e8u6e6u6e4._۟ۦۥ(8102), "Array size: " + data.length);
        Log.debug(_u6e8u6e6u6e4._۟ۦۥ(8102), "Block size: " + BLOCK_SIZE);
        // Always adds 1 to 16 bytes, each holding the pad length. For example, 20 bytes get 12
        // bytes of value 12 (total 32), and 32 bytes get a full extra block of sixteen 16s (total
        // 48). Because of this, the pad length can always be read back from the last byte.
        byte padding = (byte)(BLOCK_SIZE - (data.length % BLOCK_SIZE));
        Log.debug(_u6e8u6e6u6e4._۟ۦۥ(8102), "Padding: " + padding);
        final byte[] padded = new byte[data.length + padding];
        System.arraycopy(data, 0, padded, 0, data.length);
        for (int i = 0; i < padding; ++i) {
            padded[data.length + i] = padding;
        }
        return padded;
    }

    /**
     * Returning normally means the entity is accepted. Only the two ESN-bound schemes compare
     * entityAuthData, and they compare it with the ESN given at construction.
     */
    @Override
    public void ParseError(String entityAuthData, com.netflix.msl.d.Request scheme) throws MslEntityAuthException
	{
        // Verify the scheme.
        if (scheme == com.netflix.msl.d.Request.JSONException ||
            scheme == com.netflix.msl.d.values.ServerError)
        {
            // Verify the ESN.
            if (esn.equals(entityAuthData))
            return;
        } else if (scheme == com.netflix.msl.d.values.valueOf ||
            scheme == com.netflix.msl.d.values.AuthFailureError)
        {
            return;
        }

        // Reached for any unlisted scheme and for an ESN mismatch. The message appends the
        // supplied identity and the scheme's ParseError() value.
        throw new MslEntityAuthException(com.netflix.msl.NetworkError.getSequence, _u6e8u6e6u6e4._۟ۦۥ(8103) + entityAuthData + ":" + scheme.ParseError());
    }

    /**
     * Encodes each byte as two characters, high nibble first.
     *
     * @param raw - byte array to convert
     *
     * @return a non null string
     */
    public static String NoConnectionError(byte[] raw) {
        if (raw == null) {
            return "";
        }
        final StringBuilder hex = new StringBuilder(2 * raw.length);
        for (int i = 0; i < raw.length; i++) {
            byte b = raw[i];
            // Each byte yields two characters indexed by its nibbles, e.g. 0xA7 picks positions 10
            // and then 7 of the lookup string. Masking with 0xF0 before the shift keeps negative
            // bytes in range, so -1 gives indices 15 and 15.
            hex.append(_u6e8u6e6u6e4._۟ۦۥ(3430).charAt((b & 0xF0) >> 4))
                    .append(_u6e8u6e6u6e4._۟ۦۥ(3430).charAt((b & 0x0F)));
        }
        return hex.toString();
    }

    /**
     * Converts a hex string in to a byte array
     *
     * @param bytes
     * @return the decoded bytes
     */
    public static byte[] ParseError(String bytes) {
        // Reads two characters per byte in base 16, e.g. "0aff" gives {10, -1}, because
        // byteValue() keeps the low 8 bits of 255. An odd trailing character is dropped by the
        // halved length, and a non-hex pair makes Integer.valueOf throw NumberFormatException.
        final byte[] result = new byte[bytes.length() / 2];
        for (int i = 0; i < result.length; i++) {
            final int offset = i * 2;
            result[i] = Integer.valueOf(bytes.substring(offset, offset + 2), 16).byteValue();
        }
        return result;
    }


    /**
     * Constant-time check of two byte arrays for equality.
     * 
     * @param a byte array to compare.
     * @param b byte array to compare.
     * @return {@code true} if the arrays have the same length and are equal.
     *         {@code false} otherwise.
     */
    public static boolean NoConnectionError(final byte a[], final byte[] b) {
        // Check arrays length match.
        if (a.length != b.length) {
            return false;
        }

        // Check arrays contents match.
        int result = 0;
        for (int i = 0; i < a.length; ++i) {
            // ORing every XOR difference visits all bytes even after a mismatch, so the loop time
            // depends only on the length. The result stays 0 only if every pair is equal.
            result |= a[i] ^ b[i];
        }
        return result == 0;
    }

    public static long ParseError(final com.netflix.msl.i.NoConnectionError ctx) {
        final Random rnd = ctx.Request();
        final int bits = 53;
        // The mask is 2^53 - 1, so each draw from the context's Random keeps the low 53 bits of a
        // long. The returned value therefore lies between 0 and 9007199254740991.
        final long mask = (1L << bits) - 1;
        long l;
        do {
            l = rnd.nextLong() & mask;
        } while (l < 0 || l > 9007199254740992L);
        return l;
    }
}
