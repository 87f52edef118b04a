/*
 * Stand-in for the app-protection library's EmulatorData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public final class EmulatorData extends CallbackData {
    private final boolean runningOnEmulator;

    public EmulatorData(boolean runningOnEmulator) {
        super(CallbackType.EMULATOR);
        this.runningOnEmulator = runningOnEmulator;
    }

    public boolean isRunningOnEmulator() {
        return runningOnEmulator;
    }
}
