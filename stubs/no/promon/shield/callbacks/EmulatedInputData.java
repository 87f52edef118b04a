/*
 * Stand-in for the app-protection library's EmulatedInputData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public final class EmulatedInputData extends CallbackData {
    private final boolean inputEmulated;

    public EmulatedInputData(boolean inputEmulated) {
        super(CallbackType.EMULATED_INPUT);
        this.inputEmulated = inputEmulated;
    }

    public boolean isInputEmulated() {
        return inputEmulated;
    }
}
