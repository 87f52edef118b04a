/*
 * Extension helpers that log ZenvaDex request phases on a ZenvaDexEventSink, each casting the sink
 * to ZenvaDexLogger. The String variants forward to the logger's received-phase methods. The
 * ByteArray variants log a sent-phase event directly, with defaultSource in the user id position.
 * The conflict helpers map a ConflictResolution to a write type before logging.
 */
package app.zenvadex

import app.encoding.PayloadEncoding
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexWriteRequest
import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.cl.model.game.ZenvaDexRequestStatus
import com.netflix.cl.model.game.ZenvaDexWriteType
import com.netflix.games.storage.blobs.ConflictResolution

/**
 * Shared defaults for Cloud Save request phase logging
 */
internal abstract class ZenvaDexRequestDefaults {

  companion object {
    /**
     * Decoded once, when the companion initializes, through ZenvaDexLogger's decodeString.
     */
    private val defaultSource = with(ZenvaDexLogger) { "".decodeString() }

    /**
     * Forwards to logReadRequest; a sink that is not a ZenvaDexLogger makes the cast throw.
     */
    fun ZenvaDexEventSink.logRead(
        type: ZenvaDexReadType,
        slotName: String? = null,
        displayName: String? = null,
        userId: String,
        requestPayload: String? = null
    ) {
      (this as ZenvaDexLogger).logReadRequest(type, slotName, displayName, userId, requestPayload)
    }

    /**
     * Logs the sent phase with the length of the PayloadEncoding.encode output and the raw byte
     * count, the reverse of the received phase, which measures the string and its decoded bytes; a
     * null payload gives a null raw size.
     */
    fun ZenvaDexEventSink.logReadData(
        type: ZenvaDexReadType,
        slotName: String? = null,
        displayName: String? = null,
        requestPayload: ByteArray? = null
    ) {
      (this as ZenvaDexLogger).let { logger ->
        Logger.INSTANCE.logEvent(
            ZenvaDexReadRequest(
                displayName,
                PayloadEncoding.encode(requestPayload)?.length?.toDouble(),
                defaultSource,
                requestPayload?.size?.toDouble(),
                ZenvaDexRequestStatus.sent,
                type,
                slotName,
                logger.sessionId
            )
        )
      }
    }

    /**
     * Unlike the read form, displayName has no default and must be passed, even when it is null.
     */
    fun ZenvaDexEventSink.logWrite(
        type: ZenvaDexWriteType,
        slotName: String? = null,
        displayName: String?,
        userId: String,
        requestPayload: String? = null
    ) {
      (this as ZenvaDexLogger).logWriteRequest(type, slotName, displayName, userId, requestPayload)
    }

    /**
     * Sent-phase counterpart of logReadData for writes, with the same size fields and the
     * defaultSource user id.
     */
    fun ZenvaDexEventSink.logWriteData(
        type: ZenvaDexWriteType,
        slotName: String? = null,
        displayName: String?,
        requestPayload: ByteArray? = null
    ) {
      (this as ZenvaDexLogger).let { logger ->
        Logger.INSTANCE.logEvent(
            ZenvaDexWriteRequest(
                displayName,
                PayloadEncoding.encode(requestPayload)?.length?.toDouble(),
                defaultSource,
                requestPayload?.size?.toDouble(),
                ZenvaDexRequestStatus.sent,
                type,
                slotName,
                logger.sessionId
            )
        )
      }
    }

    fun ZenvaDexEventSink.resolveConflict(
        resolution: ConflictResolution,
        slotName: String? = null,
        displayName: String? = null
    ) {
      // Only KEEP_REMOTE maps to resolveSlotRemote; every other resolution is logged as
      // resolveSlotLocal.
      val resolutionType = when (resolution) {
        ConflictResolution.KEEP_REMOTE -> ZenvaDexWriteType.resolveSlotRemote
        else -> ZenvaDexWriteType.resolveSlotLocal
      }
      // No payload is passed, so the raw size field is null.
      logWriteData(resolutionType, slotName, displayName)
    }

    fun ZenvaDexEventSink.resolveConflictRequest(
        resolution: ConflictResolution,
        slotName: String? = null,
        displayName: String? = null,
        userId: String,
        requestPayload: String? = null
    ) {
      // Same mapping as resolveConflict, but logged as a received write request that carries the
      // caller's user id and payload.
      val resolutionType = when (resolution) {
        ConflictResolution.KEEP_REMOTE -> ZenvaDexWriteType.resolveSlotRemote
        else -> ZenvaDexWriteType.resolveSlotLocal
      }
      (this as ZenvaDexLogger).logWriteRequest(resolutionType, slotName, displayName, userId, requestPayload)
    }
  }
}
