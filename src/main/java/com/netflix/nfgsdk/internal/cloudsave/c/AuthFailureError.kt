/*
 * Deletes one cloud-save slot for a game. The local slot record is written through the slot DAO
 * first. Then, unless a check on nfgContext returns OK at once, a delete request is sent and its
 * status decides which DAO updates follow. deleteSlotSafely is the entry point: it runs on the IO
 * dispatcher and turns exceptions from the delete into a result instead of letting them escape.
 * Every outcome, errors included, goes through buildResult, which logs a deleteSlot event and
 * wraps the status, an optional slot and an optional description in a DeleteSlotResult.
 */
package com.netflix.nfgsdk.internal.cloudsave.c

import com.netflix.android.api.zenvadex.ZenvaDex.DeleteSlotResult
import com.netflix.android.api.zenvadex.ZenvaDexStatus
import com.netflix.cl.model.game.ZenvaDexWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.b.ParseError
import com.netflix.nfgsdk.internal.cloudsave.d.NetworkError
import com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.valueOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed._u6e8u6e6u6e4

/**
 * gameId and slotId fix the one slot this instance acts on; resourceType defaults to whatever
 * ServerError.JSONException() returns.
 */
internal class AuthFailureError(
    private val gameId: String,
    private val slotId: String,
    private val userAgent: UserAgent,
    private val nfgContext: valueOf,
    private val slotDao: NoConnectionError,
    private val eventLogger: NetworkError,
    private val resourceType: String = ServerError.JSONException()
) {
    suspend fun deleteSlotSafely(): DeleteSlotResult {
        return withContext(Dispatchers.IO) {
            // This runs before the try, so an exception thrown here is not caught below and
            // reaches the caller.
            logAndCommit()

            return@withContext try {
                deleteSlot()
            } catch (e: Exception) {
                // Any Exception from the DAO, the request or the non-null assertion in
                // performOperation becomes a DeleteSlotResult built by resultForException.
                resultForException(e)
            }
        }
    }

    private suspend fun logAndCommit() {
        Log.debug(
            _u6e8u6e6u6e4.`_۟ۦۥ`(8932),
            "$gameId, slotId: $slotId"
        )
        ServerError.JSONException(gameId, slotDao)
    }

    private suspend fun deleteSlot(): DeleteSlotResult {
        // The revision read here is stored in the new Slot record; performOperation reads it again
        // after syncSlot has run.
        val revisionId = slotDao.JSONException(
            gameId,
            slotId,
            com.netflix.nfgsdk.internal.cloudsave.db.JSONException.NoConnectionError.ordinal
        )
        // The two null fields stay empty and the state is the ordinal of
        // db.JSONException.NetworkError, while the revision lookup above uses the
        // NoConnectionError ordinal.
        val slot = Slot(
            gameId,
            slotId,
            null,
            com.netflix.nfgsdk.internal.cloudsave.db.JSONException.NetworkError.ordinal,
            revisionId,
            resourceType,
            null
        )
        // The local record is written before any network decision, so it is stored even when the
        // early OK return below is taken.
        syncSlot(slot = slot)

        // When this check passes, no request is sent and the caller gets OK with no slot and no
        // description.
        if (ServerError.JSONException(nfgContext.NetworkError().JSONException())) {
            return buildResult(ZenvaDexStatus.OK, slotId, null, null).also {
                ServerError.JSONException(gameId, slotDao)
            }
        }

        return performOperation(
            operation = "nf_zenvadex_OperationDeleteSlot",
            slot = slot
        )
    }

    /**
     * Two DAO calls in fixed order: first one keyed by gameId, slotId and the NoConnectionError
     * ordinal, then the write of the given slot.
     */
    private suspend fun syncSlot(slot: Slot) {
        slotDao.NetworkError(
            gameId,
            slotId,
            com.netflix.nfgsdk.internal.cloudsave.db.JSONException.NoConnectionError.ordinal
        )
        slotDao.AuthFailureError(slot)
    }

    suspend fun performOperation(operation: String, slot: Slot): DeleteSlotResult {
        val currentRevisionId = slotDao.JSONException(
            gameId,
            slotId,
            com.netflix.nfgsdk.internal.cloudsave.db.JSONException.NoConnectionError.ordinal
        )
        // The operation name serves as the log tag here.
        Log.debug(
            operation,
            _u6e8u6e6u6e4.`_۟ۦۥ`(8933) + slot.NetworkError() + _u6e8u6e6u6e4.`_۟ۦۥ`(37) + currentRevisionId
        )
        // The !! throws NullPointerException when the slot has no values; deleteSlotSafely catches
        // it and maps it through resultForException.
        val body = slot.values()!!
        val request = com.netflix.nfgsdk.internal.cloudsave.b.NetworkError(
            slotId,
            currentRevisionId,
            body,
            userAgent,
            slot.JSONException()
        )
        // request.ParseError() yields the server response, and resolveError derives the DAO
        // updates and the result from it.
        return resolveError(slot, request.ParseError())
    }

    private suspend fun resolveError(
        slot: Slot,
        response: ParseError
    ): DeleteSlotResult {
        // A null lookup ends with ERROR_NETWORK, using the same response value that later serves
        // as sub-status, and skips the final ServerError.JSONException(gameId, slotDao) call.
        val slotOnDisk = slotDao.NetworkError(
            gameId,
            response.NetworkError(),
            response.ServerError()
        ) ?: return buildResult(ZenvaDexStatus.ERROR_NETWORK, response.NetworkError(), null, null)

        // When ServerError.ParseError accepts the status, that status is returned with no DAO
        // update and without the final call below.
        if (ServerError.ParseError(response.NoConnectionError())) {
            return buildResult(response.NoConnectionError(), response.NetworkError(), null, null)
        }

        // Every branch first calls slotDao.JSONException with response.ServerError() before its
        // own steps.
        val result = when (response.NoConnectionError()) {

            ZenvaDexStatus.OK -> {
                slotDao.JSONException(
                    gameId,
                    slotId,
                    response.ServerError()
                )
                // The OK and the validation or unknown-slot branches also make this call with the
                // NoConnectionError ordinal; ERROR_INTERNAL and other statuses do not.
                slotDao.AuthFailureError(
                    gameId,
                    slotId,
                    com.netflix.nfgsdk.internal.cloudsave.db.JSONException.NoConnectionError.ordinal
                )
                buildResult(ZenvaDexStatus.OK, response.NetworkError(), null, null)
            }

            // Only this branch returns a slot: the local and server copies are both stored, then
            // ServerError.NetworkError reads one back; its sub-status is slotId, not the response
            // value.
            ZenvaDexStatus.SLOT_CONFLICT -> {
                slotDao.JSONException(
                    gameId,
                    slotId,
                    response.ServerError()
                )

                // Save the local slot on disk.
                slotDao.NetworkError(
                    ServerError.NoConnectionError(
                        gameId,
                        slot
                    )
                )

                // Save the conflicting (server) slot on disk.
                slotDao.NetworkError(
                    ServerError.JSONException(gameId, response)
                )

                buildResult(
                    response.NoConnectionError(),
                    slotId,
                    ServerError.NetworkError(gameId, slotId, slotDao),
                    null
                )
            }

            ZenvaDexStatus.ERROR_VALIDATION, ZenvaDexStatus.ERROR_UNKNOWN_SLOT_ID -> {
                slotDao.JSONException(gameId, slotId, response.ServerError())
                slotDao.AuthFailureError(
                    gameId,
                    slotId,
                    com.netflix.nfgsdk.internal.cloudsave.db.JSONException.NoConnectionError.ordinal
                )
                // Only these statuses pass the response's description through to the caller.
                buildResult(response.NoConnectionError(), response.NetworkError(), null, response.AuthFailureError())
            }

            // Takes the same steps as the else branch.
            ZenvaDexStatus.ERROR_INTERNAL -> {
                slotDao.JSONException(gameId, slotId, response.ServerError())
                buildResult(response.NoConnectionError(), slotId, null, null)
            }

            else -> {
                slotDao.JSONException(gameId, slotId, response.ServerError())
                buildResult(response.NoConnectionError(), slotId, null, null)
            }
        }

        // Runs after every branch of the when, but not after the two early returns above.
        return result.also {
            ServerError.JSONException(gameId, slotDao)
        }
    }

    private fun buildResult(
        baseStatus: ZenvaDexStatus,
        subStatus: String,
        slot: com.netflix.nfgsdk.internal.cloudsave.db.ServerError?,
        description: String?
    ): DeleteSlotResult {

        // Combines the base status and sub-status with gameId and the current profile GUID; the
        // name of the returned status is both logged and returned.
        val result = ServerError.AuthFailureError(baseStatus, subStatus, gameId, userAgent.currentProfileGuid)

        // Logged for every result; the slot field is null when no slot is given.
        eventLogger.ParseError(
            ZenvaDexWriteType.deleteSlot,
            slotId,
            slot?.NetworkError()?.AuthFailureError(),
            result.name
        )

        if (slot == null) {
            Log.debug(
                _u6e8u6e6u6e4.`_۟ۦۥ`(8932),
                "sendResponse: status: ${result.name}"
            )
            return DeleteSlotResult(result, null, description)
        }

        ServerError.JSONException(
            _u6e8u6e6u6e4.`_۟ۦۥ`(8932),
            result,
            slot
        )

        // The stored slot record is converted by ServerError.JSONException(slot) before it is
        // returned.
        return DeleteSlotResult(
            result,
            ServerError.JSONException(slot),
            description
        )
    }

    private fun resultForException(e: Exception): DeleteSlotResult {
        // The status is derived from the exception; the sub-status is always slotId and the result
        // has no slot or description.
        val status = ServerError.JSONException(e)
        // Reports the message, the mapped status, a value from eventLogger and the exception
        // itself before the result is built.
        ServerError.JSONException(
            e.message,
            status,
            eventLogger.NoConnectionError(),
            e
        )
        return buildResult(status, slotId, null, null)
    }
}
