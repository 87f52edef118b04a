/*
 * Keeps a log tag in a companion field and passes it to the BaseLogger constructor. The tag is
 * assigned through StringDecoder.decode when the companion initializes.
 */
package app.perf

import app.logging.BaseLogger
import kotlin.jvm.internal.DefaultConstructorMarker

class LogTagHolder private constructor() : BaseLogger(logTag) {

	constructor(marker: DefaultConstructorMarker?) : this()

	companion object {

		/**
		 * Log tag.
		 */
		var logTag: String = ""

		init {
			initStrings(false)
		}

		/**
		 * Decodes the string fields.
		 */
		@JvmStatic
		fun initStrings(force: Boolean) {
			// With force set, the method calls itself once with false, so the field is assigned
			// twice.
			if (force) initStrings(false)
			logTag = StringDecoder.decode("")
		}

	}
}
