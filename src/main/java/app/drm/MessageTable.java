/*
 * Returns one decoded message for code 1; any other code runs throw null, which raises a
 * NullPointerException.
 */
package app.drm;

public abstract class MessageTable {
    static String message;

    static {
        initStrings(false);
    }

    public static String getMessage(int okCode) {
        switch (okCode) {
            default:
                throw null;

            case 1:
                return message;
        }
    }

    public static void initStrings(boolean flag) {
        if (flag) {
            initStrings(false);
        }
        message = DrmErrorReporter.decode("");
    }
}
