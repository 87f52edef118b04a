/*
 * Stand-in for the app-protection library's UntrustedSourceAppData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public final class UntrustedSourceAppData extends CallbackData {
    private final boolean untrustedSourceAppPresent;

    public UntrustedSourceAppData(boolean untrustedSourceAppPresent) {
        super(CallbackType.UNTRUSTED_SOURCE_APP);
        this.untrustedSourceAppPresent = untrustedSourceAppPresent;
    }

    public boolean isUntrustedSourceAppPresent() {
        return untrustedSourceAppPresent;
    }
}
