package com.netflix.cl.model.event.session;

/**
 * Key decoder of the session classes in this package; the keys are hidden, so it hands back what it is given.
 */
public final class Log {

    public static String decodeString(String encoded) {
        return encoded;
    }
}
