package com.netflix.games.util

/**
 * An interface for consuming logs from the Games SDK.
 */
public interface Logger {
    /**
     * Logs a verbose message.
     */
    public fun verbose(tag: String, message: String) {
        verbose(tag) { message }
    }

    /**
     * Logs a verbose message that is built lazily.
     */
    public fun verbose(tag: String, message: () -> String)

    /**
     * Logs a debug message.
     */
    public fun debug(tag: String, message: String) {
        debug(tag) { message }
    }

    /**
     * Logs a debug message that is built lazily.
     */
    public fun debug(tag: String, message: () -> String)

    /**
     * Logs an informational message.
     */
    public fun info(tag: String, message: String) {
        info(tag) { message }
    }

    /**
     * Logs an informational message that is built lazily.
     */
    public fun info(tag: String, message: () -> String)

    /**
     * Logs a warning message.
     */
    public fun warning(tag: String, message: String) {
        warning(tag) { message }
    }

    /**
     * Logs a warning message that is built lazily.
     */
    public fun warning(tag: String, message: () -> String)

    /**
     * Logs an error message.
     */
    public fun error(tag: String, message: String) {
        error(tag) { message }
    }

    /**
     * Logs an error message that is built lazily.
     */
    public fun error(tag: String, message: () -> String)
}
