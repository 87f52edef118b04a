/*
 * Stand-in for the app-protection library's ScreenMirroringData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public final class ScreenMirroringData extends CallbackData {
    private final boolean screenMirroringDetected;
    private final boolean screenMirroringBlocked;

    public ScreenMirroringData(boolean screenMirroringDetected, boolean screenMirroringBlocked) {
        super(CallbackType.SCREEN_MIRRORING);
        this.screenMirroringDetected = screenMirroringDetected;
        this.screenMirroringBlocked = screenMirroringBlocked;
    }

    public boolean isScreenMirroringDetected() {
        return screenMirroringDetected;
    }

    public boolean isScreenMirroringBlocked() {
        return screenMirroringBlocked;
    }
}
