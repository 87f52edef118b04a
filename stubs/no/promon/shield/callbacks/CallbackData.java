/*
 * Stand-in for the app-protection library's CallbackData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

/** What the library found, by kind. */
public abstract class CallbackData {
    private final CallbackType callbackType;

    protected CallbackData(CallbackType callbackType) {
        this.callbackType = callbackType;
    }

    public CallbackType getCallbackType() {
        return callbackType;
    }
}
