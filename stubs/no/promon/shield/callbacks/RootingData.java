/*
 * Stand-in for the app-protection library's RootingData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public final class RootingData extends CallbackData {
    private final boolean deviceCertainlyRooted;
    private final int rootingProbability;

    public RootingData(boolean deviceCertainlyRooted, int rootingProbability) {
        super(CallbackType.ROOTING);
        this.deviceCertainlyRooted = deviceCertainlyRooted;
        this.rootingProbability = rootingProbability;
    }

    public boolean isDeviceCertainlyRooted() {
        return deviceCertainlyRooted;
    }

    public int getRootingProbability() {
        return rootingProbability;
    }
}
