/*
 * Bridges a ResultCallback to a coroutine waiting for a Status. A timeout resumes the caller with
 * SUCCESS. An error result is reported through owner.reportDrmError and passed on unchanged. On
 * completion, the DRM stored value is compared with the unique ID to decide whether Widevine is
 * marked enabled and the value is persisted. Each callback resumes the same continuation, so a
 * second callback on one instance would throw.
 */
package app.config5

import app.drm.ResultCallback
import app.lifecycle.ErrorCodes2 as ErrorCodes
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.ActivityUtils
import com.netflix.mediaclient.util.AppPreferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting continuation with the status of the check.
 */
class StatusCallback(
    private val startTime: Long,
    private val continuation: Continuation<Status>,
    private val owner: DrmDeviceAuthAgent
) :
    ResultCallback {

    /**
     * A timeout is not treated as an error here: the caller gets ErrorCodes.SUCCESS, and nothing
     * is reported.
     */
    override fun onTimeout() {
        Log.debug(logTag, timeoutMsg)
        continuation.resume(ErrorCodes.SUCCESS)
    }

    /**
     * Every result that arrives here is logged at error level and reported before the caller
     * receives it unchanged.
     */
    override fun onResult(res: Status) {
        Log.error(logTag, "$resultMsgPrefix$res")
        owner.reportDrmError(res, nullTag, null)
        continuation.resume(res)
    }



    override fun onComplete() {
        Log.debugFormat(logTag, elapsedMsgSuffix, System.currentTimeMillis() - startTime)

        val isTabletOrBox = ActivityUtils.isTabletOrBox(owner.context)

        val drmInfo = owner.drmInfo
        val storedValue = drmInfo.storedValue
        // Label 1 means a stored value exists and differs from uniqueId; a null stored value, or
        // one equal to uniqueId, gives 2. For example, storedValue "a" with uniqueId "b" gives 1.
        val labelCode = if (storedValue != null && storedValue != drmInfo.uniqueId) 1 else 2
        val status = SecondaryLabels.getLabel(labelCode)

        Log.debug(logTag, "$completePrefix$status")

        // curr is true only for label 1. When neither curr nor enabledResult holds,
        // widevineEnabled keeps its earlier value, so an earlier true still leads to the write
        // below.
        val curr = labelCode != 2
        var result = ErrorCodes.SUCCESS
        if (curr || owner.enabledResult) {
            Log.debug(logTag, "$changedMsgPrefix$curr$changedSuffix${owner.enabledResult}")
            owner.widevineEnabled = true
        }

        // Persist the stored value unless the device is a tablet or box
        if (owner.widevineEnabled && !isTabletOrBox) {
            // The result becomes DEVICEID_PERSIST_OK only when this write runs; otherwise the
            // caller gets SUCCESS.
            AppPreferences.putString(owner.context, prefsKey, owner.drmInfo.storedValue)
            result = ErrorCodes.DEVICEID_PERSIST_OK
            owner.reportDrmError(result, resultMsg, null)
        }
        continuation.resume(result)
    }

    internal companion object {
        private lateinit var prefsKey: String
        private lateinit var changedSuffix: String
        private lateinit var completePrefix: String
        private lateinit var logTag: String
        private lateinit var elapsedMsgSuffix: String
        private lateinit var resultMsg: String
        private lateinit var changedMsgPrefix: String
        private lateinit var sessionNullMsg: String
        private lateinit var resultMsgPrefix: String
        private lateinit var nullTag: String
        private lateinit var timeoutMsg: String
        private lateinit var resultArgName: String

        init {
            initMessages(false)
        }

        @JvmStatic
        fun initMessages(z: Boolean) {
            if (z) {
                initMessages(false)
            }
            completePrefix = LeaderboardSession.decode("")
            resultArgName = LeaderboardSession.decode("")
            logTag = LeaderboardSession.decode("")
            elapsedMsgSuffix = LeaderboardSession.decode("")
            resultMsg = LeaderboardSession.decode("")
            sessionNullMsg = LeaderboardSession.decode("")
            changedSuffix = LeaderboardSession.decode("")
            changedMsgPrefix = LeaderboardSession.decode("")
            nullTag = LeaderboardSession.decode("")
            resultMsgPrefix = LeaderboardSession.decode("")
            timeoutMsg = LeaderboardSession.decode("")
            prefsKey = LeaderboardSession.decode("")
        }
    }
}
