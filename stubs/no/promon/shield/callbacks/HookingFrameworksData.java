/*
 * Stand-in for the app-protection library's HookingFrameworksData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public final class HookingFrameworksData extends CallbackData {
    private final boolean hookingFrameworksPresent;

    public HookingFrameworksData(boolean hookingFrameworksPresent) {
        super(CallbackType.HOOKING_FRAMEWORKS);
        this.hookingFrameworksPresent = hookingFrameworksPresent;
    }

    public boolean areHookingFrameworksPresent() {
        return hookingFrameworksPresent;
    }
}
