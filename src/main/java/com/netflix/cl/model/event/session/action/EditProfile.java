package com.netflix.cl.model.event.session.action;

/**
 * Key decoder of the action classes in this package; the keys are hidden, so it hands back what it is given.
 */
public final class EditProfile {

    public static String decodeString(String encoded) {
        return encoded;
    }
}
