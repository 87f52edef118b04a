/*
 * Implements EventFactory by wrapping the JSON data, optional session id and id in a
 * SystemPerformanceTraceReported; PerfCollectorManager hands an instance to buildEvent.
 */
package app.perf

import com.netflix.cl.model.event.discrete.SystemPerformanceTraceReported
import org.json.JSONObject

class TraceEventFactory : Any(), EventFactory {

	override fun createEvent(data: JSONObject, sessionId: Long?, id: Long): SystemPerformanceTraceReported = SystemPerformanceTraceReported(data, sessionId, id)

	companion object {

		private var nullDataMsg = ""

		init {
			initStrings(false)
		}

		/**
		 * Decodes the string fields.
		 */
		@JvmStatic
		fun initStrings(force: Boolean) {
			// Forcing decodes the message twice through the recursive call.
			if (force) initStrings(false)
			nullDataMsg = StringDecoder.decode("")
		}

	}
}
