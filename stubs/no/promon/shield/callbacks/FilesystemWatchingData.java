/*
 * Stand-in for the app-protection library's FilesystemWatchingData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public final class FilesystemWatchingData extends CallbackData {
    private final boolean suidOrSgidDetected;
    private final boolean suDetected;
    private final String suspiciousFileName;

    public FilesystemWatchingData(boolean suidOrSgidDetected, boolean suDetected, String suspiciousFileName) {
        super(CallbackType.FILESYSTEM_WATCHING);
        this.suidOrSgidDetected = suidOrSgidDetected;
        this.suDetected = suDetected;
        this.suspiciousFileName = suspiciousFileName;
    }

    public boolean isSuidOrSgidDetected() {
        return suidOrSgidDetected;
    }

    public boolean isSuDetected() {
        return suDetected;
    }

    public String getSuspiciousFileName() {
        return suspiciousFileName;
    }
}
