package app.eventlog;

import com.netflix.cl.Platform;

/**
 * What the SDK starts the client logger with: the Logger's own messages go to the SDK log.
 */
public final class LoggerSettings implements Platform {
    private final LocalLoggerAdapter localLogger = new LocalLoggerAdapter(this);

    @Override
    public LocalLogger getLocalLogger() {
        return localLogger;
    }
}
