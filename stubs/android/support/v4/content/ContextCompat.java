/*
 * Stand-in for android.support.v4.content.ContextCompat of the old Android support library
 * (com.android.support:support-compat), which the Backtrace crash-reporting library calls and which is
 * not served here; it hands the one call the library makes to AndroidX's ContextCompat.
 */
package android.support.v4.content;

import android.content.Context;

public final class ContextCompat {

    private ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }
}
