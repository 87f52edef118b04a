/*
 * Saves one game's cloud save slot and turns the outcome into a ZenvaDex.SaveSlotResult.
 * saveSlotAsync does the work on the IO dispatcher: it rejects slot info without data bytes,
 * builds a Slot from the slot info and requestId, hands it to NetworkError(slot), then picks a
 * result by checking the context returned through ParseError(). saveSlot is where a status becomes
 * a result: it derives the final status, logs the write, and adds a resolution only when an error
 * is given.
 */
package com.netflix.nfgsdk.internal.zenvadex.c

import android.content.Context
import com.netflix.android.api.zenvadex.ZenvaDex
import com.netflix.android.api.zenvadex.ZenvaDexStatus
import com.netflix.android.api.zenvadex.SlotInfo
import com.netflix.cl.model.game.ZenvaDexWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed._u6e8u6e6u6e4

class OperationSaveSlot private constructor(
    gameId: String,
    slotId: String,
    userAgent: UserAgent,
    sdk: com.netflix.nfgsdk.internal.valueOf,
    dataSource: com.netflix.nfgsdk.internal.zenvadex.db.NoConnectionError,
    private val slotInfo: SlotInfo,
    private val writeLogger: com.netflix.nfgsdk.internal.zenvadex.d.NetworkError,
    private val requestId: String = ServerError.JSONException()
) : JSONException(gameId, slotId, userAgent, sdk, dataSource) {

    /**
     * Routes the base class's callback through saveSlot, so every result it reports is logged and
     * has SaveSlotResult form.
     */
    override fun NetworkError(
        status: ZenvaDexStatus,
        slotInfo: String?,
        message: String?,
        error: com.netflix.nfgsdk.internal.zenvadex.db.ServerError?,
        backendStatus: String?
    ): ZenvaDex.CallbackResult = saveSlot(status, slotInfo, message, error, backendStatus)


    fun saveSlot(
        status: ZenvaDexStatus,
        slotInfo: String?,
        message: String?,
        error: com.netflix.nfgsdk.internal.zenvadex.db.ServerError?,
        backendStatus: String?
    ): ZenvaDex.SaveSlotResult {
        // The current profile GUID is one of the inputs to the final status. This one resultStatus
        // is used for both the log and the returned result, so the two always agree.
        val resultStatus = ServerError.AuthFailureError(status, slotInfo, NetworkError(), NoConnectionError().getCurrentProfileGuid())

        // The write is logged before the error check, so it is recorded on both the success and
        // the error path.
        writeLogger.ParseError(ZenvaDexWriteType.saveSlot, AuthFailureError(), message, resultStatus.name)

        val tag = _u6e8u6e6u6e4.`_۟ۦۥ`(8938)
        if (error == null) {
            Log.debug(tag, "sendResponse: status: " + resultStatus.name)
            // With no error, the result carries no resolution.
            return ZenvaDex.SaveSlotResult(resultStatus, null, backendStatus)
        }

        ServerError.JSONException(tag, resultStatus, error)

        // The resolution is derived from the same error that was reported on the line above.
        val resolution = ServerError.JSONException(error)
        return ZenvaDex.SaveSlotResult(resultStatus, resolution, backendStatus)
    }

    /**
     * Saves the slot on the IO dispatcher; any failure is reported through the base class.
     */
    suspend fun saveSlotAsync(): ZenvaDex.SaveSlotResult {
        return withContext(Dispatchers.IO) {
            try {

                // Checked before a Slot is built. Going through saveSlot means this
                // ERROR_VALIDATION outcome is logged like any other result.
                if (slotInfo.dataBytes == null) {
                    return@withContext saveSlot(
                        ZenvaDexStatus.ERROR_VALIDATION,
                        AuthFailureError(),
                        null,
                        null,
                        "data bytes empty"
                    )
                }

                val slot: Slot = ParseError(slotInfo, requestId)
                NetworkError(slot)

                val context: Context =
                    ParseError().NetworkError().JSONException()
                // When the check is false, the result comes from NetworkError with the slot.
                // Otherwise a result with status OK is built directly. Both branches make the same
                // ServerError.JSONException call after building their result.
                if (!ServerError.JSONException(context)) {
                    val result = NetworkError("nf_zenvadex_OperationSaveSlot", slot)
                    ServerError.JSONException(NetworkError(), JSONException())
                    result as ZenvaDex.SaveSlotResult
                } else {
                    val result = JSONException(ZenvaDexStatus.OK, AuthFailureError(), null) as ZenvaDex.SaveSlotResult
                    ServerError.JSONException(NetworkError(), JSONException())
                    result
                }
            } catch (e: java.lang.Exception) {
                // Any Exception thrown while saving is mapped to a result here, together with the
                // tag, the requestId and the value from writeLogger.
                NoConnectionError(
                    _u6e8u6e6u6e4.`_۟ۦۥ`(8938),
                    requestId,
                    writeLogger.NoConnectionError(),
                    e
                ) as ZenvaDex.SaveSlotResult
            }
        }
    }
}
