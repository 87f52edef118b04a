/*
 * Stand-in for the app-protection library's AdbStatusData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public final class AdbStatusData extends CallbackData {
    private final boolean adbActive;

    public AdbStatusData(boolean adbActive) {
        super(CallbackType.ADB_STATUS);
        this.adbActive = adbActive;
    }

    public boolean isAdbActive() {
        return adbActive;
    }
}
