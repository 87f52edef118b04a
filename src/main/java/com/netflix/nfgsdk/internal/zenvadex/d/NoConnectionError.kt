/*
 * Turns cloud-save activity into events passed to Logger.logEvent: read and write requests as they
 * are sent or received, a summary of stored slots, conflict resolutions and errors. Sent requests
 * carry the raw byte payload and a fixed status code name. Received ones carry the response text
 * and the caller's status code. The resolution methods only pick a write type and hand it to a
 * write-logging overload. Every event is tagged with the sendPriority value of the optional
 * constructor object, or null when none was given, and no state is kept between calls.
 */
package com.netflix.nfgsdk.internal.zenvadex.d

import com.netflix.android.api.zenvadex.ZenvaDexResolution
import com.netflix.android.api.zenvadex.ZenvaDexStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.SummarizeZenvaDexDB
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexWriteRequest
import com.netflix.cl.model.game.ZenvaDexDbRecord
import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.cl.model.game.ZenvaDexRequestStatus
import com.netflix.cl.model.game.ZenvaDexWriteType
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.SlotStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.zenvadex.ZenvaDexException
import com.netflix.nfgsdk.internal.zenvadex.c.ServerError
import com.netflix.nfgsdk.internal.zenvadex.db.JSONException
import com.netflix.nfgsdk.internal.zenvadex.db.Slot

/**
 * The default implementation of [NetworkError] that logs to CL.
 */
internal class NoConnectionError(private val networkError: com.netflix.nfgsdk.internal.i.NetworkError?) : NetworkError {

    /**
     * Logs a read as sent: the byte count is taken straight from data, and the other length comes
     * from ServerError.AuthFailureError; a null payload gives a null byte count.
     */
    override fun AuthFailureError(readType: ZenvaDexReadType, slotId: String?, requestId: String?, data: ByteArray?) {
        val request = ZenvaDexReadRequest(requestId,
                ServerError.AuthFailureError(data)?.length?.toDouble(),
                StatusCode.toJsonArray.name,
                data?.size?.toDouble(),
                ZenvaDexRequestStatus.sent,
                readType,
                slotId,
                networkError?.sendPriority())
        Logger.logEvent(request)
    }

    /**
     * Logs a write response as received, using the character count of data and a size from
     * ServerError.JSONException; unlike the sent overloads, the status code is the caller's.
     */
    override fun AuthFailureError(writeType: ZenvaDexWriteType, slotId: String?, requestId: String?, statusCode: String, data: String?) {
        val request = ZenvaDexWriteRequest(requestId,
                data?.length?.toDouble(),
                statusCode,
                ServerError.JSONException(data)?.size?.toDouble(),
                ZenvaDexRequestStatus.received,
                writeType,
                slotId,
                networkError?.sendPriority())
        Logger.logEvent(request)
    }

    override fun AuthFailureError(slotList: List<Slot>) {
        // Each slot's NoConnectionError value is compared with enum ordinals; for example, the
        // ordinal of JSONException.AuthFailureError maps to conflict, and any unmatched number
        // falls back to local, the same result as NetworkError.
        val recordList = slotList.map { slot ->
            ZenvaDexDbRecord(
                slot.AuthFailureError(),
                slot.ParseError()?.length?.toDouble(),
                when (slot.NoConnectionError()) {
                    JSONException.NetworkError.ordinal -> SlotStatus.local
                    JSONException.NoConnectionError.ordinal -> SlotStatus.remote
                    JSONException.AuthFailureError.ordinal -> SlotStatus.conflict
                    else -> SlotStatus.local
                },
                slot.JSONException(),
                slot.values(),
                slot.NetworkError())
        }.toTypedArray()
        // One summary event covers the whole list, so an empty list still logs an event, with an
        // empty record array.
        Logger.logEvent(SummarizeZenvaDexDB(recordList, networkError?.sendPriority()))
    }

    override fun JSONException(resolution: ZenvaDexResolution, slotId: String?, requestId: String?, statusCode: String, data: String?) {
        // Only KEEP_REMOTE selects the remote write type; every other resolution is logged as
        // local.
        val secondary = if (resolution == ZenvaDexResolution.KEEP_REMOTE) {
            ZenvaDexWriteType.resolveSlotRemote
        } else {
            ZenvaDexWriteType.resolveSlotLocal
        }

        // Reuses the received-write overload, so a resolution is logged as a received write of the
        // chosen type with the given status code and text.
        AuthFailureError(secondary, slotId, requestId, statusCode, data)
    }

    override fun JSONException(status: ZenvaDexStatus, throwable: Throwable) {
        // The numeric status value is logged as a string beside its name; if the throwable has no
        // message, the status name becomes the ZenvaDexException message.
        Logger.logEvent(ErrorOccurred(ErrorType.zenvaDex,
                ErrorDetails(
                        status.name,
                        status.value.toString(),
                        null,
                        Log.stackTraceToString(ZenvaDexException(throwable.message ?: status.name, throwable)),
                        null),
                networkError?.sendPriority()))
    }

    override fun NetworkError(resolution: ZenvaDexResolution, slotId: String?, requestId: String?) {
        val secondary = if (resolution == ZenvaDexResolution.KEEP_REMOTE) {
            ZenvaDexWriteType.resolveSlotRemote
        } else {
            ZenvaDexWriteType.resolveSlotLocal
        }

        // Uses the same resolution-to-type choice as the overload above, but logs through
        // NoConnectionError with only the slot and request ids, with no status code or payload.
        NoConnectionError(secondary, slotId, requestId)
    }

    override fun NoConnectionError(): String? {
        // Returns null when the class was built without a network object, which is also the
        // priority every event here then carries.
        return networkError?.sendPriority()
    }

    override fun NoConnectionError(readType: ZenvaDexReadType, slotId: String?, requestId: String?, statusCode: String, data: String?) {
        // Received-read counterpart of the sent read: the character count of data and a
        // ServerError.JSONException size are logged with the caller's status code.
        val request = ZenvaDexReadRequest(requestId,
                data?.length?.toDouble(),
                statusCode,
                ServerError.JSONException(data)?.size?.toDouble(),
                ZenvaDexRequestStatus.received,
                readType,
                slotId,
                networkError?.sendPriority())
        Logger.logEvent(request)
    }

    override fun NoConnectionError(writeType: ZenvaDexWriteType, slotId: String?, requestId: String?, data: ByteArray?) {
        // Write-side twin of the sent-read overload, with the same fixed status code name and the
        // same null-payload byte-count rule.
        val request = ZenvaDexWriteRequest(requestId,
                ServerError.AuthFailureError(data)?.length?.toDouble(),
                StatusCode.toJsonArray.name,
                data?.size?.toDouble(),
                ZenvaDexRequestStatus.sent,
                writeType,
                slotId,
                networkError?.sendPriority())
        Logger.logEvent(request)
    }
}
