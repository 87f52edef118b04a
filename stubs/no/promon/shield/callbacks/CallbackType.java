/*
 * Stand-in for the app-protection library's CallbackType (no.promon.shield, proprietary, not served by
 * any registry): only the members that the SDK's observer calls.
 */
package no.promon.shield.callbacks;

public enum CallbackType {
    ADB_STATUS,
    DEBUGGER,
    DEVELOPER_OPTIONS,
    EMULATED_INPUT,
    EMULATOR,
    FILESYSTEM_SCANNING,
    FILESYSTEM_WATCHING,
    HOOKING_FRAMEWORKS,
    KEYBOARD,
    NATIVE_CODE_HOOKS,
    REPACKAGING,
    ROOTING,
    SCREEN_MIRRORING,
    SCREENREADER,
    TASK_HIJACKING,
    UNTRUSTED_SOURCE_APP,
    VIRTUAL_SPACE_APP
}
