/*
 * Stand-in for the app-protection library's ExtendedObserver (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

/** Gets each finding of the library. */
public interface ExtendedObserver {
    void handleCallback(CallbackData callbackData);
}
