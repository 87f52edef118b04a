/*
 * Static helpers for the cloud-save layer. They read and delete slot rows through a DAO, build
 * Slot rows and conflict results from slot pairs, and map exceptions and profile mismatches to
 * ZenvaDexStatus values. They also convert slot data between bytes, Base64 and a CRC32 checksum
 * string. All members live in the ParseError companion, so they need no instance and share no
 * state between calls.
 */
package com.netflix.nfgsdk.internal.zenvadex.c

import android.content.Context

import com.netflix.android.api.zenvadex.ZenvaDexStatus
import com.netflix.android.api.zenvadex.ConflictResolution
import com.netflix.android.api.zenvadex.ExtendedSlotInfo
import com.netflix.android.api.zenvadex.SlotInfo
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.values
import com.netflix.nfgsdk.internal.zenvadex.ZenvaDexException
import com.netflix.nfgsdk.internal.zenvadex.db.Slot

import java.util.Base64
import java.util.UUID
import java.util.concurrent.CompletionException
import java.util.zip.CRC32

import kotlin.math.min
import kotlin.text.Charsets

import net.sqlcipher.database.SQLiteFullException

import unnamed._u6e8u6e6u6e4

class ServerError {

    companion object ParseError {

        // Forces the unavailable path when true; always off.
        @JvmStatic
        fun NoConnectionError(): Boolean {
            return false
        }

        /**
         * Looks up the two rows for a slot by name and sub-type, passing each row kind as the
         * ordinal of a db.JSONException entry, and pairs them in a db.ServerError; either side may
         * be null when no row matches.
         */
        suspend fun NetworkError(
            slotName: String?,
            slotSubType: String?,
            dao: com.netflix.nfgsdk.internal.zenvadex.db.NoConnectionError
        ): com.netflix.nfgsdk.internal.zenvadex.db.ServerError {
            var primarySlot = dao.NoConnectionError(slotName, slotSubType,
                com.netflix.nfgsdk.internal.zenvadex.db.JSONException.AuthFailureError.ordinal)
            // The primary side prefers the AuthFailureError row and falls back to the NetworkError
            // row only when the first lookup finds nothing.
            if (primarySlot == null) {
                primarySlot = dao.NoConnectionError(slotName, slotSubType,
                    com.netflix.nfgsdk.internal.zenvadex.db.JSONException.NetworkError.ordinal)
            }
            val secondarySlot = dao.NoConnectionError(slotName, slotSubType,
                com.netflix.nfgsdk.internal.zenvadex.db.JSONException.NoConnectionError.ordinal)
            return com.netflix.nfgsdk.internal.zenvadex.db.ServerError(primarySlot, secondarySlot)
        }

        suspend fun JSONException(slotName: String?, dao: com.netflix.nfgsdk.internal.zenvadex.db.NoConnectionError) {
            // The name-specific DAO call is skipped for a null name, but AuthFailureError still
            // runs with that null.
            if (slotName != null) {
                dao.JSONException(slotName)
            }
            dao.AuthFailureError(slotName)
        }

        fun JSONException(errorInfo: com.netflix.nfgsdk.internal.zenvadex.db.ServerError): ConflictResolution {
            return ConflictResolution(ExtendedSlotInfo(errorInfo.NetworkError()!!.valueOf(), errorInfo.NetworkError()!!.ParseError()), ExtendedSlotInfo(errorInfo.NoConnectionError()?.valueOf(), errorInfo.NoConnectionError()!!.ParseError()))
        }

        /**
         * Copies a slot's two payload values under a new name and tags the row with the
         * AuthFailureError ordinal, clearing the three trailing fields.
         */
        fun NoConnectionError(slotName: String, slot: Slot): Slot {
            return Slot(slotName, slot.NetworkError(), slot.ParseError(),
                com.netflix.nfgsdk.internal.zenvadex.db.JSONException.AuthFailureError.ordinal, null, null, null)
        }

        fun JSONException(tag: String, status: ZenvaDexStatus, errorInfo: com.netflix.nfgsdk.internal.zenvadex.db.ServerError) {
            // Each side is cut to at most 10 characters for the log: a 4-character value gives
            // min(4, 10) = 4 and prints whole, while a 25-character value prints only its first
            // 10.
            val localData = errorInfo.NoConnectionError()?.ParseError()?.substring(0, min(errorInfo.NoConnectionError()!!.ParseError()!!.length, 10))
            val remoteData = errorInfo.NetworkError()?.ParseError()?.substring(0, min(
                errorInfo.NetworkError()!!.ParseError()!!.length, 10))
            Log.debug(tag, "slotTuple(local)  status: ${status.name}, data: $localData")
            Log.debug(tag, "slotTuple(remote) status: ${status.name}, data: $remoteData")
        }

        fun JSONException(
            slotName: String,
            e: com.netflix.nfgsdk.internal.zenvadex.b.ParseError
        ): Slot {
            // Rows built from a b.ParseError are tagged with the NoConnectionError ordinal, unlike
            // those from the copying helper above.
            return Slot(slotName, e.NetworkError(), e.JSONException(),
                com.netflix.nfgsdk.internal.zenvadex.db.JSONException.NoConnectionError.ordinal, e.ParseError(),
                null, e.Request())
        }

        fun JSONException(slotName: String, slotSubType: String, status: ZenvaDexStatus, data: String?, crc32: String?): com.netflix.nfgsdk.internal.zenvadex.b.ParseError {
            return com.netflix.nfgsdk.internal.zenvadex.b.ParseError(status, slotName, null, null, crc32, slotSubType, data)
        }

        fun AuthFailureError(
            localStatus: ZenvaDexStatus,
            lastReason: String?,
            localIdentityId: String,
            userId: String?
        ): ZenvaDexStatus {
            // A profile mismatch outranks everything else. For example, identity "a" with user "b"
            // gives ERROR_INTERRUPTED_BY_PROFILE_SWITCH even when a reason is present. A matching
            // user with no reason gives ERROR_UNKNOWN, and only a matching user with a reason
            // keeps localStatus.
            return if (localIdentityId != userId) {
                ZenvaDexStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            } else if (lastReason == null) {
                ZenvaDexStatus.ERROR_UNKNOWN
            } else {
                localStatus
            }
        }

        fun JSONException(error: Throwable): ZenvaDexStatus {
            // Any throwable not listed here, including ones unrelated to I/O, is reported as
            // ERROR_NETWORK, which the status check below treats as the network case.
            return when (error) {
                is SQLiteFullException -> ZenvaDexStatus.ERROR_IO
                is NumberFormatException,
                is CompletionException -> ZenvaDexStatus.ERROR_INTERNAL
                else -> ZenvaDexStatus.ERROR_NETWORK
            }
        }

        fun NetworkError(info: SlotInfo): String? {
            // Extended info already holds Base64 text and is returned as is; plain SlotInfo has
            // its raw bytes encoded instead.
            return if (info is ExtendedSlotInfo) info.base64String else AuthFailureError(info.dataBytes)
        }

        fun ParseError(status: ZenvaDexStatus): Boolean {
            return status === ZenvaDexStatus.ERROR_NETWORK
        }

        fun JSONException(base64String: String?): ByteArray? {
            return base64String?.let {
                // java.util.Base64 decoding throws IllegalArgumentException for text that is not
                // valid Base64, while null input yields null.
                Base64.getDecoder().decode(it)
            }
        }

        fun AuthFailureError(bytes: ByteArray?): String? {
            return bytes?.let {
                Base64.getEncoder().encodeToString(it)
            }
        }

        fun NoConnectionError(data: String): String {
            val crc32 = CRC32()
            crc32.update(data.toByteArray(Charsets.UTF_8))
            // The checksum is taken over the UTF-8 bytes. CRC32 reports it as an unsigned 32-bit
            // value held in a Long, so the string is a non-negative decimal number.
            return crc32.value.toString()
        }

        fun JSONException(from: String?,
                          status: ZenvaDexStatus,
                          appErrorDetail: String?,
                          cause: Throwable) {
            Log.error(
                _u6e8u6e6u6e4.`_۟ۦۥ`(8943),
                cause.toString())
            // The stack trace is printed only when this flag is on, while the analytics event
            // below is always sent.
            if (com.netflix.mediaclient.util.NetworkError.AuthFailureError) {
                cause.printStackTrace()
            }
            // The event carries the status name and its numeric value as text. The cause is
            // wrapped in a ZenvaDexException whose message is `from`, or the status name when
            // `from` is null.
            Logger.logEvent(
                ErrorOccurred(
                    ErrorType.zenvaDex,
                    ErrorDetails(
                        status.name,
                        status.value.toString(),
                        null,
                        Log.stackTraceToString(
                            ZenvaDexException(
                                from ?: status.name,
                                cause
                            )
                        ),
                        null
                    ),
                appErrorDetail
                )
            )
        }

        fun JSONException(): String {
            return UUID.randomUUID().toString()
        }

        fun JSONException(context: Context): Boolean {
            // The forced flag short-circuits to true; otherwise the result is the negation of
            // values.JSONException for this context.
            return if (NoConnectionError()) {
                true
            } else {
                !values.JSONException(context)
            }
        }
    }
}
