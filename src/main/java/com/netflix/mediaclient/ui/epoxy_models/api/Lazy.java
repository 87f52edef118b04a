package com.netflix.mediaclient.ui.epoxy_models.api;

/** Decoder of the hidden strings of this package's generated models: it decodes nothing and returns what it is given. */
final class Lazy {
    static String decodeString(String s) {
        return s;
    }
}
