package com.netflix.cl.model;

/**
 * Key decoder of the data classes in this package; the keys are hidden, so it hands back what it is given.
 */
public final class LoggingSource {

    public static String decode(String encoded) {
        return encoded;
    }
}
