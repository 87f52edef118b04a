/*
 * Receives tampering-detection callbacks and turns each into at most one logged
 * AppTamperingDetected event per change of state. handleCallback reads the callback's type, casts
 * the data to the matching subtype, works out a detected/not-detected boolean and an
 * AppTamperingType, and passes the boolean to updateFlag with that type's AtomicInteger.
 * updateFlag's result then decides whether reportTampering logs the event, so updateFlag must run
 * first for each callback. The flags live in the companion object, so every instance shares them.
 * Because each flag starts at -1, the first callback of a type is always logged, whatever it
 * reports.
 */
package com.netflix.nfgsdk.internal

import com.google.gson.JsonObject
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.AppTamperingDetected
import com.netflix.cl.model.game.mobile.AppTamperingType
import com.netflix.mediaclient.service.NetflixPlatformProvider
import java.util.concurrent.atomic.AtomicInteger
import no.promon.shield.callbacks.AdbStatusData
import no.promon.shield.callbacks.CallbackData
import no.promon.shield.callbacks.CallbackHandler
import no.promon.shield.callbacks.CallbackType
import no.promon.shield.callbacks.DebuggerData
import no.promon.shield.callbacks.DeveloperOptionsData
import no.promon.shield.callbacks.EmulatedInputData
import no.promon.shield.callbacks.EmulatorData
import no.promon.shield.callbacks.ExtendedObserver
import no.promon.shield.callbacks.FilesystemScanningData
import no.promon.shield.callbacks.FilesystemWatchingData
import no.promon.shield.callbacks.HookingFrameworksData
import no.promon.shield.callbacks.KeyboardData
import no.promon.shield.callbacks.NativeCodeHooksData
import no.promon.shield.callbacks.RepackagingData
import no.promon.shield.callbacks.RootingData
import no.promon.shield.callbacks.ScreenMirroringData
import no.promon.shield.callbacks.ScreenreaderData
import no.promon.shield.callbacks.TaskHijackingData
import no.promon.shield.callbacks.UntrustedSourceAppData
import no.promon.shield.callbacks.VirtualSpaceAppData
import unnamed.StringTable

@CallbackHandler
class ExtendedObserverImplementation : ExtendedObserver {

    /**
     * A null callbackData gives a null callbackType through the safe call, so it falls to the else
     * branch and returns without logging, as do types not listed. Branches that carry extra detail
     * call reportTampering themselves and return early. The rest fall through to the shared call
     * at the end with an empty detail string.
     */
    override fun handleCallback(callbackData: CallbackData?) {
        // Declared var because the rooting branch can raise a false reading to true before it is
        // stored.
        var type: Boolean
        val tamperingType: AppTamperingType
        var changed: Boolean

        when (callbackData?.callbackType) {
            CallbackType.ADB_STATUS -> {
                // The cast depends on each callbackType arriving with its matching data subclass;
                // a mismatch would throw ClassCastException here. After the cast, the smart cast
                // gives access to the subtype's fields.
                callbackData as AdbStatusData
                type = callbackData.isAdbActive
                tamperingType = AppTamperingType.adbStatus
                // Worked case: the first ADB callback reports false, so the flag goes from -1 to 0
                // and changed is true, and a "not detected" event is logged. A second false
                // callback sets 0 over 0, changed is false, and nothing is logged.
                changed = updateFlag(type, adbActiveFlag)
                // Guard loop on guardState; inert while it keeps its initial value
                if (guardState <= 7115) {
                    while (true) {
                        val current = guardState
                        val probe = current + 351
                        if (probe != 39) {
                            if (probe != 151) {
                                if (probe == 276) {
                                    guardState = current + current
                                    break
                                }
                                if (probe != 295) {
                                    continue
                                }
                                guardState = current * 71
                            }
                            guardState = guardState * 98 + current
                            break
                        }
                        while (true) {
                            guardState *= 9
                        }
                    }
                }
            }
            CallbackType.DEBUGGER -> {
                callbackData as DebuggerData
                type = callbackData.isRunningUnderDebugger
                tamperingType = AppTamperingType.debugger
                changed = updateFlag(type, debuggerFlag)
            }
            CallbackType.DEVELOPER_OPTIONS -> {
                callbackData as DeveloperOptionsData
                type = callbackData.isDeveloperOptionsEnabled
                tamperingType = AppTamperingType.developerOptions
                changed = updateFlag(type, developerOptionsFlag)
            }
            CallbackType.EMULATED_INPUT -> {
                callbackData as EmulatedInputData
                type = callbackData.isInputEmulated
                tamperingType = AppTamperingType.emulatedInput
                changed = updateFlag(type, emulatedInputFlag)
            }
            CallbackType.EMULATOR -> {
                callbackData as EmulatorData
                type = callbackData.isRunningOnEmulator
                tamperingType = AppTamperingType.emulator
                changed = updateFlag(type, emulatorFlag)
            }
            CallbackType.FILESYSTEM_SCANNING -> {
                callbackData as FilesystemScanningData
                type = callbackData.isSuspiciousFileDetected
                tamperingType = AppTamperingType.filesystemScanning
                changed = updateFlag(type, filesystemScanningFlag)
                // Each of the two conditions appends its own piece. If neither holds, the string
                // stays empty and reportTampering leaves out the extra JSON property.
                var additionalData = ""
                if (callbackData.isSuidOrSgidDetected) {
                    additionalData += GameAppContext.decodeString("")
                }
                if (callbackData.isSuDetected) {
                    additionalData += GameAppContext.decodeString("")
                }
                reportTampering(type, tamperingType, changed, additionalData)
                return
            }
            CallbackType.FILESYSTEM_WATCHING -> {
                callbackData as FilesystemWatchingData
                // Detection here is the OR of the two file checks. The suspicious file name is
                // attached only when one of them fired.
                type = callbackData.isSuidOrSgidDetected || callbackData.isSuDetected
                tamperingType = AppTamperingType.filesystemWatching
                changed = updateFlag(type, filesystemWatchingFlag)
                var additionalData = ""
                if (type) {
                    additionalData = GameAppContext.decodeString("") + callbackData.suspiciousFileName
                }
                reportTampering(type, tamperingType, changed, additionalData)
                // Guard loop on guardState; inert while it keeps its initial value
                if ((guardState xor 0x1bcc) != 0) {
                    while (true) {
                        val current = guardState
                        val probe = current + 299
                        if (probe != 84) {
                            if (probe != 129) {
                                continue
                            }
                            while (true) {
                                guardState = (guardState + current) * 67
                            }
                        }
                        while (true) {
                            guardState %= 1
                        }
                    }
                }
                return
            }
            CallbackType.HOOKING_FRAMEWORKS -> {
                callbackData as HookingFrameworksData
                type = callbackData.areHookingFrameworksPresent()
                tamperingType = AppTamperingType.hookingFrameworks
                changed = updateFlag(type, hookingFrameworksFlag)
            }
            CallbackType.KEYBOARD -> {
                callbackData as KeyboardData
                type = callbackData.isKeyboardUntrusted
                tamperingType = AppTamperingType.keyboard
                changed = updateFlag(type, keyboardFlag)
                val additionalData = callbackData.keyboardPackageName
                reportTampering(type, tamperingType, changed, additionalData)
                return
            }
            CallbackType.NATIVE_CODE_HOOKS -> {
                callbackData as NativeCodeHooksData
                // The accessor is called twice: once for the flag update and once for the reported
                // value. Both read the same property.
                val nativeCodeHooksPresent = callbackData.areNativeCodeHooksPresent()
                type = callbackData.areNativeCodeHooksPresent()
                tamperingType = AppTamperingType.nativeCodeHooks
                changed = updateFlag(nativeCodeHooksPresent, nativeCodeHooksFlag)
            }
            CallbackType.REPACKAGING -> {
                callbackData as RepackagingData
                type = callbackData.isRepackaged
                tamperingType = AppTamperingType.repackaging
                changed = updateFlag(type, repackagingFlag)
            }
            CallbackType.ROOTING -> {
                callbackData as RootingData
                // A device counts as rooted if it is reported as certainly rooted, or if the
                // probability is strictly above 50. Example: not certain with 51 gives true; not
                // certain with exactly 50 stays false.
                type = callbackData.isDeviceCertainlyRooted
                if (!type) {
                    if (callbackData.rootingProbability > 50) {
                        // Guard loop on guardState; inert while it keeps its initial value
                        if ((guardState xor 0x1bcc) != 0) {
                            while (true) {
                                val current = guardState
                                val probe = current + 312
                                if (probe != 88) {
                                    if (probe == 120) {
                                        guardState = current xor 0x112c
                                        continue
                                    }
                                    if (probe != 172) {
                                        if (probe != 252) {
                                            continue
                                        }
                                        guardState = (current shr 1) * 86
                                        break
                                    }
                                    guardState = current * 20
                                }
                                while (true) {
                                    guardState = (guardState * 25 + current) xor 0xaee
                                }
                            }
                        }
                        type = true
                    }
                }
                tamperingType = AppTamperingType.rooting
                changed = updateFlag(type, rootingFlag)
                // The probability is appended whether or not rooting was detected. A number always
                // renders to at least one character, so this detail is never empty and is always
                // sent.
                val additionalData = GameAppContext.decodeString("") + callbackData.rootingProbability
                reportTampering(type, tamperingType, changed, additionalData)
                return
            }
            CallbackType.SCREEN_MIRRORING -> {
                callbackData as ScreenMirroringData
                type = callbackData.isScreenMirroringDetected
                tamperingType = AppTamperingType.screenMirroring
                changed = updateFlag(type, screenMirroringFlag)
                // The blocked status is attached on every callback, including ones where mirroring
                // was not detected.
                val additionalData = GameAppContext.decodeString("") + callbackData.isScreenMirroringBlocked
                reportTampering(type, tamperingType, changed, additionalData)
                return
            }
            CallbackType.SCREENREADER -> {
                callbackData as ScreenreaderData
                type = callbackData.isUntrustedScreenreaderPresent
                tamperingType = AppTamperingType.screenreader
                changed = updateFlag(type, screenreaderFlag)
                // Only the package name at index 0 is reported, even if more untrusted screen
                // readers are present.
                val additionalData = callbackData.getUntrustedScreenreaderPackageName(0)
                reportTampering(type, tamperingType, changed, additionalData)
                return
            }
            CallbackType.TASK_HIJACKING -> {
                callbackData as TaskHijackingData
                // Any callback of this type counts as a detection. After the first one sets the
                // flag to 1, later ones never change it, so only the first is logged.
                type = true
                tamperingType = AppTamperingType.taskHijacking
                changed = updateFlag(type, taskHijackingFlag)
                // Activity and task affinity are joined with a single space so both appear in one
                // detail string.
                val additionalData = GameAppContext.decodeString("") + callbackData.offendingAppActivity + " " + callbackData.offendingTaskAffinity
                reportTampering(type, tamperingType, changed, additionalData)
                return
            }
            CallbackType.UNTRUSTED_SOURCE_APP -> {
                callbackData as UntrustedSourceAppData
                type = callbackData.isUntrustedSourceAppPresent
                tamperingType = AppTamperingType.untrustedSourceApp
                changed = updateFlag(type, untrustedSourceAppFlag)
            }
            CallbackType.VIRTUAL_SPACE_APP -> {
                callbackData as VirtualSpaceAppData
                type = callbackData.isAppInVirtualSpace
                tamperingType = AppTamperingType.virtualSpaceApp
                changed = updateFlag(type, virtualSpaceAppFlag)
                // The package name is reported whatever isAppInVirtualSpace returned.
                val additionalData = callbackData.getVirtualSpaceAppPackageName()
                reportTampering(type, tamperingType, changed, additionalData)
                return
            }
            else -> return
        }
        // Shared path for the branches without extra detail, using the values their when branch
        // assigned.
        reportTampering(type, tamperingType, changed, "")
    }

    companion object {

        /**
         * Mutable shared value that the guard blocks in handleCallback test before entering their
         * loops; it starts at 7116.
         */
        @JvmField
        var guardState = 7116

        @JvmField
        val adbActiveFlag = AtomicInteger(-1)
        @JvmField
        val debuggerFlag = AtomicInteger(-1)
        @JvmField
        val developerOptionsFlag = AtomicInteger(-1)
        @JvmField
        val emulatedInputFlag = AtomicInteger(-1)
        @JvmField
        val emulatorFlag = AtomicInteger(-1)
        @JvmField
        val filesystemScanningFlag = AtomicInteger(-1)
        @JvmField
        val filesystemWatchingFlag = AtomicInteger(-1)
        @JvmField
        val hookingFrameworksFlag = AtomicInteger(-1)
        @JvmField
        val keyboardFlag = AtomicInteger(-1)
        @JvmField
        val nativeCodeHooksFlag = AtomicInteger(-1)
        @JvmField
        val repackagingFlag = AtomicInteger(-1)
        @JvmField
        val rootingFlag = AtomicInteger(-1)
        @JvmField
        val screenMirroringFlag = AtomicInteger(-1)
        @JvmField
        val screenreaderFlag = AtomicInteger(-1)
        @JvmField
        val taskHijackingFlag = AtomicInteger(-1)
        @JvmField
        val untrustedSourceAppFlag = AtomicInteger(-1)
        @JvmField
        val virtualSpaceAppFlag = AtomicInteger(-1)

        // Stores the new state and returns whether it differs from the previous one
        @JvmStatic
        fun updateFlag(
            newValue: Boolean,
            flag: AtomicInteger,
        ): Boolean {
            // A Boolean maps to 0 or 1, so it can never equal the initial -1. That is why the
            // first report of each type always counts as a change.
            val newIntValue = if (newValue) 1 else 0
            // getAndSet swaps atomically. If two callbacks of one type race, each sees a distinct
            // previous value, so a repeated state is reported as changed at most once.
            val oldValue = flag.getAndSet(newIntValue)

            // Example: old 1 and new 0 returns true; old 0 and new 0 returns false.
            return oldValue != newIntValue
        }

        // Logs the tampering event only when the detection state has changed
        @JvmStatic
        fun reportTampering(
            isDetected: Boolean,
            tamperingType: AppTamperingType,
            stateChanged: Boolean,
            additionalData: String,
        ) {
            // The JSON is built even when stateChanged is false and nothing is logged; only its
            // string form goes into the event.
            val json = JsonObject()
            // The detection property is always present, with its value picked from two decoded
            // strings by isDetected.
            json.addProperty(GameAppContext.decodeString(StringTable.getString(4573)), GameAppContext.decodeString(if (isDetected) "" else ""))
            // An empty additionalData means no detail property, so the branches that pass ""
            // produce JSON with one field.
            if (additionalData.isNotEmpty()) {
                json.addProperty(GameAppContext.decodeString(""), additionalData)
            }

            // This gate is the only thing suppressing repeats. Callers that pass true for every
            // call would log every callback.
            if (stateChanged) {
                // The event carries the tampering type, the JSON text and the game play session id
                // read at the time of logging.
                Logger.logEvent(
                    AppTamperingDetected(
                        tamperingType,
                        json.toString(),
                        NetflixPlatformProvider.gamePlaySessionId,
                    ),
                )
            }
        }
    }
}
