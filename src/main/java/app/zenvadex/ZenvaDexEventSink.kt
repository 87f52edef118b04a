package app.zenvadex

import com.netflix.cl.model.game.ZenvaDexReadType
import com.netflix.cl.model.game.ZenvaDexWriteType

/**
 * Receives the cloud save request phases to log.
 */
interface ZenvaDexEventSink {
  val sessionId: String?

  fun logReadRequest(
      type: ZenvaDexReadType,
      slotName: String?,
      displayName: String?,
      userId: String,
      requestPayload: String?
  )

  fun logWriteRequest(
      type: ZenvaDexWriteType,
      slotName: String?,
      displayName: String?,
      userId: String,
      requestPayload: String?
  )
}
