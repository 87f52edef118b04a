/*
 * Routes the Logger's own diagnostic output to the app's Log under a single tag. isDebug always
 * returns true, so whether output appears depends on Log.
 */
package app.eventlog;

import com.netflix.cl.Platform;
import com.netflix.mediaclient.Log;

// Forwards Logger logging to SDK logs
class LocalLoggerAdapter implements Platform.LocalLogger {
    static String logTag;
    final LoggerSettings owner;

    static {
        initStrings(false);
    }

    public LocalLoggerAdapter(LoggerSettings owner) {
        this.owner = owner;
    }

    @Override
    public boolean isDebug() {
        // Always true, so the Logger never suppresses its debug calls on its own side.
        return true;
    }

    @Override
    public void debug(String debug) {
        Log.debug(logTag, debug);
    }

    @Override
    public void debug(String message, Object... context) {
        // The format string and arguments are passed through unchanged, so Log.debugFormat does
        // the formatting.
        Log.debugFormat(logTag, message, context);
    }

    @Override
    public void error(String message) {
        Log.error(logTag, message);
    }

    @Override
    public void error(String message, Object... context) {
        Log.errorFormat(logTag, message, context);
    }

    // Sets all non-final string fields
    // Invoked by static initializer
    public static void initStrings(boolean encrypt) {
        if (encrypt) {
            LocalLoggerAdapter.initStrings(false);
        }
        logTag = StringCodec.xorDecode("");
    }
}
