/*
 * Stand-in for the app-protection library's TaskHijackingData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public final class TaskHijackingData extends CallbackData {
    private final String offendingAppActivity;
    private final String offendingTaskAffinity;

    public TaskHijackingData(String offendingAppActivity, String offendingTaskAffinity) {
        super(CallbackType.TASK_HIJACKING);
        this.offendingAppActivity = offendingAppActivity;
        this.offendingTaskAffinity = offendingTaskAffinity;
    }

    public String getOffendingAppActivity() {
        return offendingAppActivity;
    }

    public String getOffendingTaskAffinity() {
        return offendingTaskAffinity;
    }
}
