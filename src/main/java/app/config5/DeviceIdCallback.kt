/*
 * Receives the result of a device ID store read and hands it to a suspended coroutine.
 * onDeviceIdRead logs how long the read took since startTime and records the blob in
 * DeviceIdPrefs. It then resumes the continuation with the blob's deviceIdToken, or with null
 * after storing a package-specific note in DeviceIdPrefs.extraValue. The companion fills the log
 * and message strings once, when the class is first used, so they are set before any callback
 * logs.
 */
package app.config5

import app.agent.DeviceDebugReporter as DeviceIdPrefs
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DeviceIdCallback(
    private val startTime: Long,
    private val owner: DrmDeviceAuthAgent,
    private val continuation: Continuation<String?>
) {

    /**
     * Call this at most once per instance: each branch resumes the continuation, and a second
     * resume of a Kotlin continuation throws IllegalStateException.
     */
    fun onDeviceIdRead(ngpStoreBlob: NgpStoreApi.NgpDeviceIdStoreBlob?) {
        val elapsedTime = System.currentTimeMillis() - startTime
        Log.debug(logTag, "${owner.context.packageName}$elapsedMsgPrefix$elapsedTime$elapsedMsgSuffix$ngpStoreBlob")

        // This is assigned even when the blob is null, so a missing blob replaces any blob
        // recorded earlier.
        DeviceIdPrefs.deviceIdBlob = ngpStoreBlob

        // A blob whose token is null takes the same path as a null blob, and the caller receives
        // null.
        if (ngpStoreBlob?.deviceIdToken != null) {
            Log.debug(logTag, "${owner.context.packageName}$tokenMsgPrefix${ngpStoreBlob.deviceIdToken}")
            continuation.resume(ngpStoreBlob.deviceIdToken)

            // Never returns unless spinCounter still holds its initial value
            if ((spinCounter xor 0x110e) != 0) {
                spin@ while (true) {
                    val counter = spinCounter
                    when (counter + 52) {
                        56 -> spinCounter = counter + counter + counter
                        185 -> {
                            spinCounter = (counter shr 68) * 81
                            continue@spin
                        }
                        191 -> Unit
                        else -> continue@spin
                    }
                    while (true) {
                        spinCounter %= 90
                    }
                }
            }
        } else {
            Log.info(logTag, "${owner.context.packageName}$noTokenMsg")

            // The note is written before resuming, so code that runs after the caller wakes
            // already sees it.
            DeviceIdPrefs.extraValue = "$packageMsgPrefix${owner.context.packageName}$packageMsgSuffix"


            continuation.resume(null)
        }
    }

    internal companion object {
        private lateinit var packageMsgSuffix: String
        private lateinit var noTokenMsg: String
        private lateinit var packageMsgPrefix: String
        private lateinit var tokenMsgPrefix: String
        private lateinit var elapsedMsgSuffix: String
        private lateinit var logTag: String
        private lateinit var elapsedMsgPrefix: String

        @JvmField
        var spinCounter :Int = 4366

        init {
            initMessages(false)
        }

        /**
         * The flag only causes the same assignments to run twice; the init block passes false, so
         * each field is assigned once when the class loads.
         */
        @JvmStatic
        fun initMessages(init: Boolean) {
            if (init) {
                initMessages(false)
            }
            packageMsgPrefix = LeaderboardSession.decode("")
            packageMsgSuffix = LeaderboardSession.decode("")
            elapsedMsgSuffix = LeaderboardSession.decode("")
            elapsedMsgPrefix = LeaderboardSession.decode("")
            logTag = LeaderboardSession.decode("")
            tokenMsgPrefix = LeaderboardSession.decode("")
            noTokenMsg = LeaderboardSession.decode("")
        }
    }
}
