/*
 * Stand-in for the app-protection library's ScreenreaderData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public final class ScreenreaderData extends CallbackData {
    private final boolean untrustedScreenreaderPresent;
    private final String[] untrustedScreenreaderPackageNames;

    public ScreenreaderData(boolean untrustedScreenreaderPresent, String[] untrustedScreenreaderPackageNames) {
        super(CallbackType.SCREENREADER);
        this.untrustedScreenreaderPresent = untrustedScreenreaderPresent;
        this.untrustedScreenreaderPackageNames = untrustedScreenreaderPackageNames;
    }

    public boolean isUntrustedScreenreaderPresent() {
        return untrustedScreenreaderPresent;
    }

    public String getUntrustedScreenreaderPackageName(int index) {
        return untrustedScreenreaderPackageNames[index];
    }
}
