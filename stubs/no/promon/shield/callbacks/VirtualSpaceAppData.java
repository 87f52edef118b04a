/*
 * Stand-in for the app-protection library's VirtualSpaceAppData (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public final class VirtualSpaceAppData extends CallbackData {
    private final boolean appInVirtualSpace;
    private final String virtualSpaceAppPackageName;

    public VirtualSpaceAppData(boolean appInVirtualSpace, String virtualSpaceAppPackageName) {
        super(CallbackType.VIRTUAL_SPACE_APP);
        this.appInVirtualSpace = appInVirtualSpace;
        this.virtualSpaceAppPackageName = virtualSpaceAppPackageName;
    }

    public boolean isAppInVirtualSpace() {
        return appInVirtualSpace;
    }

    public String getVirtualSpaceAppPackageName() {
        return virtualSpaceAppPackageName;
    }
}
