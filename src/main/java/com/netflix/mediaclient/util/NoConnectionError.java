package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.netflix.mediaclient.Log;

import java.util.Arrays;

import unnamed._u6e8u6e6u6e4;

public final class NoConnectionError {
    static {
        Arrays.asList(_u6e8u6e6u6e4._۟ۦۥ(8104), _u6e8u6e6u6e4._۟ۦۥ(8105), _u6e8u6e6u6e4._۟ۦۥ(8106), _u6e8u6e6u6e4._۟ۦۥ(8107), _u6e8u6e6u6e4._۟ۦۥ(8108), _u6e8u6e6u6e4._۟ۦۥ(8109), _u6e8u6e6u6e4._۟ۦۥ(8110), _u6e8u6e6u6e4._۟ۦۥ(8111));
    }
    
    private static Intent amazonStoreIntent(String packageName) {
        // Carries only the data URI and no action, so whether it is usable is left to the check
        // made by the callers.
        Intent intent = new Intent();
        intent.setData(Uri.parse("amzn://apps/android?p=" + packageName));
        return intent;
    }

    public static final Intent NetworkError(Context context, String packageName) {
        boolean amazonFirst = reinitForVppa.JSONException();
        String logTag = _u6e8u6e6u6e4._۟ۦۥ(8112);
        if (amazonFirst) {
            String result = _u6e8u6e6u6e4._۟ۦۥ(8113);
            Log.debug(logTag, result);
        }
        if (amazonFirst) {
            Intent intent = amazonStoreIntent(packageName);
            if (NetworkError.AuthFailureError(context, intent) != null) {
                String result = _u6e8u6e6u6e4._۟ۦۥ(8114);
                Log.debug(logTag, result);
                return intent;
            }
        }
        Intent intent = new Intent(_u6e8u6e6u6e4._۟ۦۥ(4175));
        intent.setData(Uri.parse("market://details?id=" + packageName));
        if (NetworkError.AuthFailureError(context, intent) != null) {
            String result = "App Update Source is Google Play Store";
            Log.debug(logTag, result);
            return intent;
        }
        String fallback = _u6e8u6e6u6e4._۟ۦۥ(8115);
        Log.debug(logTag, fallback);
        Intent fallbackIntent = amazonStoreIntent(packageName);
        // Null is returned only when every candidate Intent failed the check.
        if (NetworkError.AuthFailureError(context, fallbackIntent) == null) {
            return null;
        }
        String result = _u6e8u6e6u6e4._۟ۦۥ(8114);
        Log.debug(logTag, result);

        return fallbackIntent;
    }
}
