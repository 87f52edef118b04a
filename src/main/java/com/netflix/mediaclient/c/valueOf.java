package com.netflix.mediaclient.c;

/**
 * The code's hidden class table: callers name a class they call reflectively by a triple (position,
 * length, key) into a table that the code does not show. It holds no names and decodes nothing, so no
 * triple leads to a class.
 */
public final class valueOf {
    private valueOf() {
    }

    public static Object JSONException(int position, int length, char key) {
        throw new NoClassDefFoundError();
    }
}
