/*
 * Holds a user id, a credential source and a registry in final fields, and returns the first two
 * through the MSLUserCredentialRegistry interface. toString joins the static text fields around
 * the user id and the credential's class name. Those static fields are filled by initStrings when
 * the class loads, so they are set before any instance is built.
 */
package com.netflix.mediaclient.service.user;

import app.codec.StringCodec;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import credential.CredentialSource;

class MslUserCredentialHolder implements MSLUserCredentialRegistry {
    static String SUFFIX;
    static String PREFIX;
    public static int counter = 3764;
    static String NULL_CREDENTIALS;
    final String userId;
    final CredentialSource credentials;
    final MSLUserCredentialRegistry registry;

    static {
        // Runs at class load, so PREFIX, SUFFIX and NULL_CREDENTIALS are assigned before any
        // toString call reads them.
        initStrings(false);
    }

    /**
     * Stores the references as given, with no null checks; toString handles a null credentials
     * value.
     */
    public MslUserCredentialHolder(String userId, CredentialSource credentials, MSLUserCredentialRegistry registry) {
        this.userId = userId;
        this.credentials = credentials;
        this.registry = registry;
    }

    // decodes the parts of the toString() text
    public static void initStrings(boolean writeNew) {
        // With true, the recursive call assigns all three fields and the body then assigns them
        // again; with false they are assigned once.
        if (writeNew) {
            initStrings(false);
        }
        PREFIX = ObfuscatedStrings.decode("");
        NULL_CREDENTIALS = ObfuscatedStrings.decode("");
        SUFFIX = ObfuscatedStrings.decode("");
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public CredentialSource getCredentials() {
        return credentials;
    }

    @Override
    public String toString() {
        // The result is PREFIX, the user id and SUFFIX, followed by the credential's type name,
        // which StringCodec.appendChar adds along with '}'; a null userId is appended as the text
        // "null".
        StringBuilder builder = new StringBuilder(PREFIX)
                .append(userId)
                .append(SUFFIX);
        String simpleName;
        if (credentials != null) {
            // Only the runtime class's simple name goes into the text, not any value held by the
            // credential source.
            simpleName = credentials.getClass().getSimpleName();
            // scrambles counter; skipped while counter keeps its initial value
            if (MslUserCredentialHolder.counter <= 3763) {
                while (true) {
                    int current = MslUserCredentialHolder.counter;
                    int next = current + 26;
                    if (next != 59) {
                        if (next == 78) {
                            MslUserCredentialHolder.counter = (current >> 81) % 85;
                            break;
                        }
                        if (next != 204) {
                            continue;
                        }
                        MslUserCredentialHolder.counter = (current >> 90 ^ 0xa69) * 90;
                    }
                    MslUserCredentialHolder.counter = (MslUserCredentialHolder.counter * 48 >> 87) % 112;
                }
            }
        } else {
            // A null credential source falls back to the NULL_CREDENTIALS text instead of a class
            // name.
            simpleName = NULL_CREDENTIALS;
        }
        return StringCodec.appendChar(builder, simpleName, '}');
    }
}
