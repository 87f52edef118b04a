package zenvadex

import android.content.Context
import app.alrenex.ZenvaDexRepository
import app.alrenex.SlotPair
import app.alrenex.SlotState
import app.graphql.result.ErrorDetails2
import app.sync2.SyncStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.storage.blobs.Base64BlobContainer
import com.netflix.games.storage.blobs.Conflict
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ActivityUtils
import com.netflix.mediaclient.util.Inner as TimeProvider
import com.netflix.mediaclient.util.TimestampFormatter
import com.netflix.nfgsdk.internal.zenvadex.ZenvaDexException
import com.netflix.nfgsdk.internal.zenvadex.db.Slot
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CompletionException
import java.util.zip.CRC32
import net.sqlcipher.database.SQLiteFullException

/**
 * Helpers for cloud save slot synchronization: building slots, conflicts and responses,
 * looking up and deleting slots, encoding data and mapping statuses.
 */
object ErrorFactory {
    /**
     * Helper to create a copy of the input Slot with a normalized timestamp.
     *
     * @param localSlot The slot to copy.
     * @return A new Slot with the normalized timestamp.
     */
    private fun copySlotWithTimestamp(localSlot: Slot): Slot {
        // Normalize the timestamp so that it parses as an Instant
        val normalizedTimestamp = normalizeTimestamp(localSlot.data)

        // Create a copy of the slot with the normalized timestamp
        val slot = localSlot.run {
            Slot(name, value, source, status, extra, label, normalizedTimestamp)
        }
        return slot
    }

    /**
     * Formats a timestamp string to an ISO 8601 format.
     *
     * If the timestamp is already a valid ISO format, it's returned as is.
     * If it's an epoch timestamp (as a long), it's converted to ISO format.
     * If it's null or any other format, the current time is used.
     *
     * @param currentTimeMs The string to format.
     * @return A timestamp string in ISO 8601 format.
     */
    private fun normalizeTimestamp(currentTimeMs: String?): String {
        if (currentTimeMs == null) {
            return TimestampFormatter.format(TimeProvider.now())
        }

        // if it happens to be an ISO value already, we don't need to do anything
        return try {
            Instant.parse(currentTimeMs)
            currentTimeMs
        } catch (
            @Suppress("SwallowedException") e: DateTimeParseException
        ) {
            // otherwise try it as an epoch value, falling back to the current time
            currentTimeMs.toLongOrNull()?.let { epochTimestamp ->
                TimestampFormatter.format(epochTimestamp)
            } ?: TimestampFormatter.format(TimeProvider.now())
        }
    }

    /**
     * Builds a [Conflict] from the remote slot (first container) and the local slot (second container).
     *
     * @param slotTuple The local and remote slots; both must be present.
     * @return The conflict holding both blobs.
     */
    fun buildConflict(slotTuple: SlotPair): Conflict {
        val head = Base64BlobContainer(slotTuple.second!!.data, slotTuple.second!!.source)
        val tail = Base64BlobContainer(slotTuple.first?.data, slotTuple.first!!.source)
        return Conflict(head, tail)
    }

    /**
     * Creates a copy of [localSlot] for [callerGuid] with status 2.
     *
     * The copy drops [Slot.extra] and [Slot.label] and keeps the slot's timestamp,
     * or uses the current time if it has none.
     *
     * @param callerGuid The GUID of the caller, which becomes the new [Slot.name].
     * @param localSlot The local slot data source.
     * @return A new [Slot] instance.
     */
    fun rebaseSlot(callerGuid: String, localSlot: Slot): Slot {
        val now: String = localSlot.data ?: TimestampFormatter.format(TimeProvider.now())
        return Slot(
            name = callerGuid,
            value = localSlot.value, // this is the name of the slot
            source = localSlot.source, // this is the payload of the slot
            status = 2,
            extra = null,
            label = null,
            data = now
        )
    }

    /**
     * Constructs a [Slot] entity with status 3 from the given request data.
     *
     * @param profileGuid The GUID of the profile, which becomes the new [Slot.name].
     * @param slotId The slot id, which becomes the new [Slot.value].
     * @param reqUuid The request UUID.
     * @param localTimeStamp The local timestamp; the current time is used if null.
     * @param base64Content The Base64 payload of the slot.
     * @param reqSnapshotId The snapshot id of the request.
     * @return A new [Slot] instance.
     */
    fun newSlot(
        profileGuid: String,
        slotId: String,
        reqUuid: String,
        localTimeStamp: Long? = null,
        base64Content: String? = null,
        reqSnapshotId: String? = null
    ) =
        Slot(
            name = profileGuid,
            value = slotId,
            source = base64Content,
            status = 3,
            extra = reqSnapshotId,
            label = reqUuid,
            data = localTimeStamp?.let { TimestampFormatter.format(it) }
                ?: TimestampFormatter.format(TimeProvider.now())
        )

    /**
     * Constructs a [Slot] entity from the provided data and synchronization metadata
     * received in a remote response.
     *
     * @param callerGuid The GUID of the caller, which becomes the new [Slot.name].
     * @param response The remote response containing synchronized slot data.
     * @return A new [Slot] instance.
     */
    fun slotFromResponse(callerGuid: String, response: ErrorDetails2): Slot {
        return Slot(
            name = callerGuid,
            value = response.summary,
            source = (response.hint),
            status = 0,
            extra = response.tag,
            label = null,
            data = response.extra ?: (TimestampFormatter.format(TimeProvider.now()))
        )
    }

    /**
     * Queries the database for a pair of slot records based on a caller's ID and a slot id.
     *
     * The returned pair represents the local state (`first`) and the remote state (`second`).
     *  @param callerGuid The GUID of the caller.
     *  @param reqSlotId The id of the slot to query.
     *  @param databaseManager The repository to query.
     */
    suspend fun fetchSlotPair(
        callerGuid: String,
        reqSlotId: String,
        databaseManager: ZenvaDexRepository,
    ): SlotPair {
        var localSlot = databaseManager.findSlotIdByKey(callerGuid, reqSlotId, 2)
        if (localSlot == null) {
            val ids = SlotState.localStates()
            localSlot = databaseManager.findSlotsByIds(callerGuid, reqSlotId, ids).firstOrNull()
        }
        val remoteSlot = databaseManager.findSlotIdByKey(callerGuid, reqSlotId, 0)
        return SlotPair(
            localSlot?.let { local ->
                copySlotWithTimestamp(local)
            }, remoteSlot
        )
    }

    /**
     * Deletes the slot records in the database associated with the given GUID.
     *
     * @param callerGuid The GUID of the caller whose slots are to be deleted.
     * @param databaseManager The repository to delete from.
     */
    suspend fun deleteSlots(callerGuid: String?, databaseManager: ZenvaDexRepository) {
        callerGuid?.let { caller ->
            databaseManager.deleteProfileSlots(caller)
        }
        databaseManager.clearSlots(callerGuid)
    }

    /**
     * Generates a new [UUID] string.
     *
     * @return A new, unique UUID.
     */
    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Computes the CRC32 checksum of the input Base64 string.
     *
     * @param base64Input The Base64 string to checksum.
     * @return The CRC32 checksum as a [String].
     */
    fun crc32Checksum(base64Input: String): String {
        val crc = CRC32()
        val bytes = base64Input.toByteArray(charset = Charsets.UTF_8)
        crc.update(bytes)
        return crc.value.toString()
    }

    /**
     * Encodes a byte array into a Base64 string.
     *
     * @param data The byte array to encode, or null.
     * @return The Base64 encoded string or null if input is null.
     */
    fun encodeBase64(data: ByteArray?): String? {
        if (data == null) {
            return null
        }
        return Base64.getEncoder().encodeToString(data)
    }

    /**
     * Decodes a Base64 string into a byte array.
     *
     * @param base64String The Base64 string to decode, or null.
     * @return The decoded byte array or null if input is null.
     */
    fun decodeBase64(base64String: String?): ByteArray? {
        if (base64String == null) {
            return null
        }
        return Base64.getDecoder().decode(base64String)
    }

    /**
     * Maps a thrown [Throwable] exception to a specific [SyncStatus].
     *
     * SQLiteFullException => STORAGE_FULL
     * NumberFormatException and CompletionException => INVALID_DATA
     *
     * @param exception The exception that occurred.
     * @return The corresponding resolved [SyncStatus].
     */
    fun statusFromException(exception: Throwable): SyncStatus {
        return when (exception) {
            is SQLiteFullException -> SyncStatus.STORAGE_FULL
            is NumberFormatException,
            is CompletionException -> SyncStatus.INVALID_DATA
            // other exception types
            else -> SyncStatus.OK
        }
    }

    /**
     * Refines [status] by checking for a GUID mismatch or a missing slot id.
     *
     * @param status The status to start from.
     * @param slotId The requested slot id, or null.
     * @param callerGuid The GUID of the caller.
     * @param currentGuid The GUID to compare the caller's against.
     * @return GUID_MISMATCH, MISSING_SLOT, or the given status.
     */
    fun resolveStatus(
        status: SyncStatus,
        slotId: String?,
        callerGuid: String,
        currentGuid: String?
    ): SyncStatus {
        var resolved = status
        if (callerGuid != currentGuid) {
            resolved = SyncStatus.GUID_MISMATCH
        } else if (slotId == null) {
            resolved = SyncStatus.MISSING_SLOT
        }
        return resolved
    }

    /**
     * Creates an [ErrorDetails2] response for a slot with the given status.
     *
     * @param slotId The slot id.
     * @param requestUuid The UUID of the current request.
     * @param status The final determined [SyncStatus].
     * @param remoteTimeStamp The remote timestamp, or null.
     * @param errorMsg The error message, or null.
     * @return The response object.
     */
    fun newResponse(
        slotId: String,
        requestUuid: String,
        status: SyncStatus,
        remoteTimeStamp: String?,
        errorMsg: String?,
    ): ErrorDetails2 {
        return ErrorDetails2(
            status,
            slotId,
            null,
            null,
            errorMsg,
            requestUuid,
            remoteTimeStamp
        )
    }

    /**
     * Logs debugging information about the request and the retrieved slots.
     *
     * @param tag The log tag.
     * @param profileGuid The GUID of the profile.
     * @param reqSlotId The requested slot id.
     * @param reqUuid The request UUID.
     * @param status The status of the operation.
     * @param slotTuple The retrieved local and remote slots.
     */
    fun logSlots(
        tag: String,
        profileGuid: String,
        reqSlotId: String,
        reqUuid: String?,
        status: SyncStatus,
        slotTuple: SlotPair
    ) {
        // Log status and digest for the local slot (first element of the pair).
        Log.debug(
            tag,
            logPrefix + profileGuid + logSeparator + reqSlotId + logSeparator + reqUuid + logSeparator +
                    status.name + logValueSeparator + slotTuple.first?.source?.substring(
                0,
                minOf(
                    slotTuple.first?.source?.length ?: 0,
                    10
                )
            )
        )
        // Log status and digest for the remote slot (second element of the pair).
        Log.debug(
            tag,
            remoteLogPrefix + profileGuid + logSeparator + reqSlotId + logSeparator + reqUuid +
                    remoteLogSeparator + status.name + logValueSeparator + slotTuple.second?.source?.substring(
                0,
                minOf(
                    slotTuple.second?.source?.length ?: 0,
                    10
                )
            )
        )
    }

    /**
     * Reports an exception to both the system logger and the application's error reporting service.
     *
     * @param errorMsg The error message; the status name is used if null.
     * @param status The status that caused the error.
     * @param sessionId The session id.
     * @param exception The exception thrown.
     */
    fun reportError(errorMsg: String?, status: SyncStatus, sessionId: String?, exception: Throwable) {
        val exceptionMessage = exception.toString()
        Log.error(logTag, exceptionMessage)
        exception.printStackTrace()

        val errorDetails = ErrorDetails(
            status.name, status.code.toString(), null,
            Log.stackTraceToString(
                ZenvaDexException(errorMsg ?: status.name, exception)
            ), null
        )
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.zenvaDex,
                errorDetails,
                sessionId
            )
        )
    }

    /**
     * Checks if the application currently has an active network connection.
     *
     * @param context The application context.
     * @return true if there is no active network connection, false otherwise.
     */
    fun isNetworkUnavailable(context: Context) =
        !ActivityUtils.isNetworkConnected(context)

    /**
     * Checks if a given [SyncStatus] represents a successful outcome.
     *
     * @param response The [SyncStatus] to check.
     * @return `true` if the status is [SyncStatus.OK], `false` otherwise.
     */
    fun isOk(response: SyncStatus) =
        response == SyncStatus.OK

    private lateinit var profileGuidParamName: String
    private lateinit var slotTupleParamName: String
    private lateinit var substringExpressionName: String
    private lateinit var statusParamName: String
    private lateinit var timestampExpressionName: String
    private lateinit var slotIdParamName: String
    private lateinit var logPrefix: String
    private lateinit var tagParamName: String
    private lateinit var getBytesExpressionName: String
    private lateinit var localSlotParamName: String
    private lateinit var base64InputParamName: String
    private lateinit var responseParamName: String
    private lateinit var reqSlotIdParamName: String
    private lateinit var uuidExpressionName: String
    private lateinit var reqUuidParamName: String
    private lateinit var remoteLogPrefix: String
    private lateinit var exceptionParamName: String
    private lateinit var remoteLogSeparator: String
    private lateinit var logTag: String
    private lateinit var logValueSeparator: String
    private lateinit var callerGuidParamName: String
    private lateinit var unexpectedStateMessage: String
    private lateinit var logSeparator: String
    private lateinit var contextParamName: String
    private lateinit var requestUuidParamName: String
    @JvmField
    var spinCounter: Int

    @JvmStatic
    fun initStrings(reinit: Boolean) {
        if (reinit) {
            initStrings(false)
        }
        exceptionParamName = ZenvaDexContinuation.decodeString("")
        statusParamName = ZenvaDexContinuation.decodeString("")
        unexpectedStateMessage = ZenvaDexContinuation.decodeString("")
        logTag = ZenvaDexContinuation.decodeString("")
        profileGuidParamName = ZenvaDexContinuation.decodeString("")
        slotIdParamName = ZenvaDexContinuation.decodeString("")
        localSlotParamName = ZenvaDexContinuation.decodeString("")
        responseParamName = ZenvaDexContinuation.decodeString("")
        callerGuidParamName = ZenvaDexContinuation.decodeString("")
        reqSlotIdParamName = ZenvaDexContinuation.decodeString("")
        tagParamName = ZenvaDexContinuation.decodeString("")
        logPrefix = ZenvaDexContinuation.decodeString("")
        substringExpressionName = ZenvaDexContinuation.decodeString("")
        getBytesExpressionName = ZenvaDexContinuation.decodeString("")
        logSeparator = ZenvaDexContinuation.decodeString("")
        remoteLogSeparator = ZenvaDexContinuation.decodeString("")
        reqUuidParamName = ZenvaDexContinuation.decodeString("")
        slotTupleParamName = ZenvaDexContinuation.decodeString("")
        base64InputParamName = ZenvaDexContinuation.decodeString("")
        uuidExpressionName = ZenvaDexContinuation.decodeString("")
        contextParamName = ZenvaDexContinuation.decodeString("")
        timestampExpressionName = ZenvaDexContinuation.decodeString("")
        logValueSeparator = ZenvaDexContinuation.decodeString("")
        remoteLogPrefix = ZenvaDexContinuation.decodeString("")
        requestUuidParamName = ZenvaDexContinuation.decodeString("")
    }
    init {
        ZenvaDexContinuation.opaqueState = 7239
        spinCounter = 8680
        initStrings(false)
    }
}
