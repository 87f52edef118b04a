/*
 * Stand-in for the app-protection library's DebuggerData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public final class DebuggerData extends CallbackData {
    private final boolean runningUnderDebugger;

    public DebuggerData(boolean runningUnderDebugger) {
        super(CallbackType.DEBUGGER);
        this.runningUnderDebugger = runningUnderDebugger;
    }

    public boolean isRunningUnderDebugger() {
        return runningUnderDebugger;
    }
}
