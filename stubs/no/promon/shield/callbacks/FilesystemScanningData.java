/*
 * Stand-in for the app-protection library's FilesystemScanningData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public final class FilesystemScanningData extends CallbackData {
    private final boolean suspiciousFileDetected;
    private final boolean suidOrSgidDetected;
    private final boolean suDetected;

    public FilesystemScanningData(boolean suspiciousFileDetected, boolean suidOrSgidDetected, boolean suDetected) {
        super(CallbackType.FILESYSTEM_SCANNING);
        this.suspiciousFileDetected = suspiciousFileDetected;
        this.suidOrSgidDetected = suidOrSgidDetected;
        this.suDetected = suDetected;
    }

    public boolean isSuspiciousFileDetected() {
        return suspiciousFileDetected;
    }

    public boolean isSuidOrSgidDetected() {
        return suidOrSgidDetected;
    }

    public boolean isSuDetected() {
        return suDetected;
    }
}
