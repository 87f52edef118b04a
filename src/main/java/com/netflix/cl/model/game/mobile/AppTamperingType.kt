package com.netflix.cl.model.game.mobile

/**
 * Kinds of app tampering the app shield reports. Its companion is also the key decoder of the classes in this
 * package; the keys are hidden, so it hands back what it is given.
 */
enum class AppTamperingType {
    adbStatus, debugger, developerOptions, emulatedInput, emulator, filesystemScanning, filesystemWatching,
    hookingFrameworks, keyboard, nativeCodeHooks, repackaging, rooting, screenMirroring, screenreader,
    taskHijacking, untrustedSourceApp, virtualSpaceApp;

    companion object {
        @JvmStatic
        fun decodeString(encoded: String): String = encoded
    }
}
