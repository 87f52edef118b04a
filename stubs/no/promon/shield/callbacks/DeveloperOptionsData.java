/*
 * Stand-in for the app-protection library's DeveloperOptionsData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public final class DeveloperOptionsData extends CallbackData {
    private final boolean developerOptionsEnabled;

    public DeveloperOptionsData(boolean developerOptionsEnabled) {
        super(CallbackType.DEVELOPER_OPTIONS);
        this.developerOptionsEnabled = developerOptionsEnabled;
    }

    public boolean isDeveloperOptionsEnabled() {
        return developerOptionsEnabled;
    }
}
