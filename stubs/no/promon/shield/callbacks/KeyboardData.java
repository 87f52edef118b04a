/*
 * Stand-in for the app-protection library's KeyboardData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public final class KeyboardData extends CallbackData {
    private final boolean keyboardUntrusted;
    private final String keyboardPackageName;

    public KeyboardData(boolean keyboardUntrusted, String keyboardPackageName) {
        super(CallbackType.KEYBOARD);
        this.keyboardUntrusted = keyboardUntrusted;
        this.keyboardPackageName = keyboardPackageName;
    }

    public boolean isKeyboardUntrusted() {
        return keyboardUntrusted;
    }

    public String getKeyboardPackageName() {
        return keyboardPackageName;
    }
}
