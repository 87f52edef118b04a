package com.netflix.cl;

/**
 * What the app gives the Logger when it starts it: where the Logger's own messages go.
 */
public interface Platform {

    LocalLogger getLocalLogger();

    interface LocalLogger {
        boolean isDebug();

        void debug(String message);

        void debug(String message, Object... context);

        void error(String message);

        void error(String message, Object... context);
    }
}
