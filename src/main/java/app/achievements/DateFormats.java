/*
 * Static facade whose methods all forward to one shared UpdateContinuation held in companion, so
 * callers need no instance of their own. It also keeps a single US-locale SimpleDateFormat for
 * shared use.
 */
package app.achievements;

import android.content.Context;

import app.solrozo.AchievementReporter;
import com.netflix.cl.model.game.AchievementActionType;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class DateFormats {
    /**
     * Built once when the class loads; every static method below delegates to this same object.
     */
    public static final UpdateContinuation companion = new UpdateContinuation(null);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decodeString(""), Locale.US);

    public static boolean isEnabled(Context context) {
        return companion.isEnabled(context);
    }

    public static boolean isEnabled() {
        return companion.isEnabled();
    }

    public static boolean forContext(Context context) {
        return companion.forContext(context);
    }

    /**
     * Returns whatever companion.parseDate yields; the reporter and action type are passed along
     * unchanged.
     */
    public static long parseDate(String timestamp, AchievementActionType type, String name, AchievementReporter reporter) {
        return companion.parseDate(timestamp, type, name, reporter);
    }
}
