/*
 * Stand-in for the app-protection library's CallbackHandler (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks the class that the library calls back. */
@Retention(RetentionPolicy.RUNTIME)
public @interface CallbackHandler {
}
