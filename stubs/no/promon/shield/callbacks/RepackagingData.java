/*
 * Stand-in for the app-protection library's RepackagingData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public final class RepackagingData extends CallbackData {
    private final boolean repackaged;

    public RepackagingData(boolean repackaged) {
        super(CallbackType.REPACKAGING);
        this.repackaged = repackaged;
    }

    public boolean isRepackaged() {
        return repackaged;
    }
}
