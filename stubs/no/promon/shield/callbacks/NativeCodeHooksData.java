/*
 * Stand-in for the app-protection library's NativeCodeHooksData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public final class NativeCodeHooksData extends CallbackData {
    private final boolean nativeCodeHooksPresent;

    public NativeCodeHooksData(boolean nativeCodeHooksPresent) {
        super(CallbackType.NATIVE_CODE_HOOKS);
        this.nativeCodeHooksPresent = nativeCodeHooksPresent;
    }

    public boolean areNativeCodeHooksPresent() {
        return nativeCodeHooksPresent;
    }
}
