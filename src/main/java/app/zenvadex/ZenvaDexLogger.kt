/*
 * Records received ZenvaDex read and write requests as client-log events tagged with the current
 * game session. Both methods report the request string's length and the byte count that
 * PayloadEncoding.decode yields for it. The companion holds a character XOR decoder for constant
 * strings.
 */
package app.zenvadex

import app.auth.ClientLogAgent
import app.auth.GamePlayerSession
import app.encoding.PayloadEncoding
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.ZenvaDexWriteRequest
import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.cl.model.game.ZenvaDexRequestStatus
import com.netflix.cl.model.game.ZenvaDexWriteType

/**
 * Cloud Save request phase logger.
 */
class ZenvaDexLogger(
    private val sessionSource: ClientLogAgent?
) : ZenvaDexEventSink {

  companion object {
    /**
     * Built lazily on first use: 0x7fff entries from a recurrence seeded with 3, each in 0..62
     * because of the modulo.
     */
    private val decodeTable by lazy {
      CharArray(0x7fff).apply {
        var p = 3
        repeat(size) { p = (p + (p xor it) + 117) % 63; this[it] = p.toChar() }
      }
    }
    /**
     * XORs each character with the table entry at its index, so input must be at most 0x7fff
     * characters long.
     */
    fun String.decodeString() = mapIndexed { index, char -> (char.code xor decodeTable[index].code).toChar() }.joinToString(
      ""
    )
  }
  
  /**
   * Null when no source is set; a non-null source must be a GamePlayerSession or the cast throws.
   */
  override val sessionId: String?
    get() = (sessionSource as GamePlayerSession?)?.getSessionId()

  override fun logReadRequest(
      type: ZenvaDexReadType,
      slotName: String?,
      displayName: String?,
      userId: String,
      requestPayload: String?
  ) {
    // Arguments are positional: display name, payload length in characters, user id, decoded byte
    // size, status, type, slot and session; a null payload gives a null length.
    Logger.INSTANCE.logEvent(ZenvaDexReadRequest(
        displayName,
        requestPayload?.length?.toDouble(),
        userId,
        PayloadEncoding.decode(requestPayload)?.size?.toDouble(),
        ZenvaDexRequestStatus.received,
        type,
        slotName,
        sessionId
    ))
  }

  override fun logWriteRequest(
      type: ZenvaDexWriteType,
      slotName: String?,
      displayName: String?,
      userId: String,
      requestPayload: String?
  ) {
    Logger.INSTANCE.logEvent(ZenvaDexWriteRequest(
        displayName,
        requestPayload?.length?.toDouble(),
        userId,
        PayloadEncoding.decode(requestPayload)?.size?.toDouble(),
        ZenvaDexRequestStatus.received,
        type,
        slotName,
        sessionId
    ))
  }
}
